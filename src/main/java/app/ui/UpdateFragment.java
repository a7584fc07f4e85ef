/*
 * Shows an update prompt and, on request, downloads the update package from updateUrl into the
 * app's external files directory. onCreate reads the address from the "updateUrl" argument.
 * onCreateView builds the UpdateBinding by hand and wires both buttons to ClickHandler.
 * startDownload then queues the download on the downloader's manager and swaps the prompt for
 * progress views. The downloader must be set and the fragment attached before startDownload runs.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.List;

import app.common.Counter;
import app.downloads.DownloadManager;
import app.databinding.UpdateBinding;
import app.downloads.DownloadPriority;
import app.downloads.DownloadRequest;
import app.downloads.NetworkType;
import app.jobs.DownloadTask;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.scheduling.SchedulingTask;
import app.support.DownloadUtils;
import androidx.viewbinding.ViewBindings;
import app.downloads.Downloader;

public class UpdateFragment extends androidx.fragment.app.Fragment {
	public String updateUrl;
	public UpdateBinding ui;

	public Downloader downloader;
	public boolean isDownloading = false;
	public int selectedButton = -1;

	public UpdateFragment() {
		// Required empty public constructor
	}

	public final void startDownload() {
		Downloader downloader = this.downloader;
		Context context = getContext();
		// The file name is fixed, so every download targets the same path inside
		// getExternalFilesDir.
		String absolutePath = new File(context.getExternalFilesDir(null), "ExampleApp.apk").getAbsolutePath();
		DownloadRequest request = new DownloadRequest(updateUrl, absolutePath);
		request.priority = DownloadPriority.HIGH;
		request.networkType = NetworkType.ALL;
		DownloadManager downloadManager = downloader.downloadManager;
		// secondaryCounter is shared by the scheduling task and the download task, while
		// primaryCounter goes only to the scheduling task.
		Counter primaryCounter = new Counter(18);
		Counter secondaryCounter = new Counter(18);
		List list = DownloadUtils.listOf(request);
		SchedulingTask task = new SchedulingTask(downloadManager, secondaryCounter, primaryCounter, 11);
		// The task is submitted while holding the manager's lock, so submission is serialized with
		// any other block that synchronizes on that same object. The views switch to progress
		// straight after submission, without waiting for the download to finish.
		synchronized (downloadManager.lock) {
			downloadManager.dispatcher.execute(new DownloadTask(list, downloadManager, secondaryCounter, task));
		}

		((TextView) ui.titleText).setVisibility(View.GONE);
		((TextView) ui.messageText).setVisibility(View.GONE);
		((LottieAnimationView) ui.animationView).setVisibility(View.GONE);
		((Button) ui.laterButton).setVisibility(View.GONE);
		((Button) ui.updateButton).setVisibility(View.GONE);

		((ProgressBar) ui.progressBar).setVisibility(View.VISIBLE);
		((TextView) ui.progressText).setVisibility(View.VISIBLE);
		((TextView) ui.subtitleText).setText("Downloading");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Without arguments, updateUrl stays null, and startDownload passes it on unchanged.
			updateUrl = getArguments().getString("updateUrl");
		}

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, so layout attributes on its root are ignored.
		// The root must be a LinearLayout for the cast further down.
		View view = inflater.inflate(LayoutIds.fragment_update, null, false);
		// viewId is updated before each lookup so that, if a lookup fails, the exception below
		// names that view. Example: if the progress text view is absent, the message ends with the
		// resource name of ViewIds.progress_txt.
		int viewId = ViewIds.anim;
		LottieAnimationView animationView = ViewBindings.findChildViewById(view, viewId);
		if (animationView != null) {
			viewId = ViewIds.msg;
			TextView messageText = ViewBindings.findChildViewById(view, viewId);
			if (messageText != null) {
				viewId = ViewIds.progress;
				ProgressBar progressBar = ViewBindings.findChildViewById(view, viewId);
				if (progressBar != null) {
					viewId = ViewIds.progress_txt;
					TextView progressText = ViewBindings.findChildViewById(view, viewId);
					if (progressText != null) {
						viewId = ViewIds.sub_title;
						TextView subtitleText = ViewBindings.findChildViewById(view, viewId);
						if (subtitleText != null) {
							viewId = ViewIds.title;
							TextView titleText = ViewBindings.findChildViewById(view, viewId);
							if (titleText != null) {
								viewId = ViewIds.update_btn;
								Button updateButton = ViewBindings.findChildViewById(view, viewId);
								if (updateButton != null) {
									viewId = ViewIds.web_btn;
									// The web_btn view fills the laterButton slot, which
									// startDownload hides as a Button.
									View webButton = (Button) ViewBindings.findChildViewById(view, viewId);
									if (webButton != null) {
										LinearLayout root = (LinearLayout) view;
										UpdateBinding binding = new UpdateBinding();
										binding.root = root;
										binding.animationView = animationView;
										binding.messageText = messageText;
										binding.progressBar = progressBar;
										binding.progressText = progressText;
										binding.subtitleText = subtitleText;
										binding.titleText = titleText;
										binding.updateButton = updateButton;
										binding.laterButton = webButton;
										ui = binding;

										// Both buttons use ClickHandler with this fragment, and
										// only the second argument differs.
										webButton.setOnClickListener(new ClickHandler(this, 0));
										((Button) ui.updateButton).setOnClickListener(new ClickHandler(this, 1));

										return (LinearLayout) ui.root;
									}
								}
							}
						}
					}
				}
			}
		}
		// This line is reached only when a lookup returned null. getResourceName turns the last ID
		// tried into its resource name for the message.
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
		throw new NullPointerException(message);
	}
}
