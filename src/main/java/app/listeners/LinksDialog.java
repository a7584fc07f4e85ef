/*
 * Lets the user pick one of several named stream links and hands the chosen position to the
 * player. showLinks either skips straight to launchPlayer when there are no names, or packs its
 * values into arguments and shows the fragment. onCreate unpacks them, onCreateView builds the
 * list, and MultiItemClickListener kind 0 calls launchPlayer with the tapped index. launchPlayer
 * reuses a player activity held by ProApplication when it is in picture-in-picture mode and
 * otherwise replaces it.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.zenvero.live.PlayerActivity;
import com.zenvero.live.app.ProApplication;

import common.LinksDialogViews;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public class LinksDialog extends DialogFragment {

    public String title;
    public ArrayList<String> linkNames;
    public String links;
    public LinksDialogViews binding;
    public boolean isEncoded;
    public ProApplication app;

    public static void showLinks(FragmentActivity activity, String title, ArrayList<String> linkNames, String links, boolean isEncoded) {
        // With a null or empty name list there is nothing to choose, so the player opens at
        // position 0 without any dialog.
        if (linkNames == null || linkNames.isEmpty()) {
            launchPlayer(ProApplication.instance, activity, title, links, 0, isEncoded);
            return;
        }
        LinksDialog linksDialog = new LinksDialog();

        // These keys must match the ones read back in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("linkNames", linkNames);
        bundle.putString("links", links);
        bundle.putBoolean("isEncoded", isEncoded);

        linksDialog.setArguments(bundle);

        linksDialog.show(activity.getSupportFragmentManager(), "LinksDialog");
    }

    /**
     * If the application holds a player activity, it either takes the new links in place or is
     * finished and forgotten before a fresh PlayerActivity starts. The position is the index into
     * the link list, and it is 0 when no dialog was shown.
     */
    public static void launchPlayer(ProApplication app, FragmentActivity activity, String title, String links, int selectedLinkPosition, boolean isEncoded) {
        Activity playerActivity = app.playerActivity;
        if (playerActivity != null) {
            // A player still in picture-in-picture takes the new links instead of a new activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? playerActivity.isInPictureInPictureMode() : false) {
                app.linksUpdater.updateLinks(selectedLinkPosition, title, links, isEncoded);
                return;
            }
            // The reference is cleared before finishing, so the application no longer points at an
            // activity that is going away.
            app.playerActivity = null;
            playerActivity.finish();
        }
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("links", links);
        intent.putExtra("title", title);
        intent.putExtra("position", selectedLinkPosition);
        intent.putExtra("isEncoded", isEncoded);
        activity.startActivity(intent);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The window is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        app = ProApplication.instance;

        Bundle arguments = getArguments();
        // Without arguments, for example when the fragment was not created through showLinks, the
        // fields keep their defaults of null and false.
        if (arguments != null) {
            title = arguments.getString("title");
            linkNames = arguments.getStringArrayList("linkNames");
            links = arguments.getString("links");
            isEncoded = arguments.getBoolean("isEncoded");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(LayoutIds.dialog_links, null, false);
        // i tracks the ID being looked up, so the exception below names the first missing view.
        int i = ViewIds.link_listView;
        ListView listView = ViewBindings.findChildViewById(inflate, i);
        if (listView != null) {
            i = ViewIds.title_textView;
            TextView titleTextView = ViewBindings.findChildViewById(inflate, i);
            if (titleTextView != null) {
                titleTextView.setText(title);
                // A tap on the root outside the list dismisses through MultiClickListener kind 0.
                // A tap on an item launches the player at that index and dismisses through
                // MultiItemClickListener kind 0.
                binding = new LinksDialogViews(3, (RelativeLayout) inflate, listView, false);
                ((RelativeLayout) binding.rootView).setOnClickListener(new MultiClickListener(0, this));
                // Rows show linkNames in order, so a row's position is the same index that
                // launchPlayer receives as the selected link.
                ArrayAdapter adapter = new ArrayAdapter(getContext(), LayoutIds.item_listview, ViewIds.list_textview, linkNames);
                ((ListView) binding.contentView).setAdapter(adapter);
                ((ListView) binding.contentView).setOnItemClickListener(new MultiItemClickListener(0, this));
                return (RelativeLayout) binding.rootView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
