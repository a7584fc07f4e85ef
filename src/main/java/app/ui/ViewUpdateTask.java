/*
 * Runnable for ChannelsFragment whose work is chosen by mode. Mode 0 reads the playlist file at
 * fragment.filePath, parses it with AppUtils.parseM3u and posts the result to onPlaylistLoaded on
 * the UI thread. Mode 1 shows the not-available state, and any other mode scrolls the chip row
 * fully left.
 */
package app.ui;

import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import utils.AppUtils;

public final class ViewUpdateTask implements Runnable {
    public final int mode;
    public final ChannelsFragment fragment;
    
    public ViewUpdateTask(ChannelsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ChannelsFragment fragment = this.fragment;
                StringBuilder stringBuilder = new StringBuilder();
                
                // The file is read on whatever thread runs this task, so only the view updates go
                // through runOnUiThread.
                try (FileReader fileReader = new FileReader(new File(fragment.filePath))) {
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line gets "\n" back, so the parser sees the file line by line, with
                        // a trailing newline even after the last line.
                        stringBuilder.append(line).append("\n");
                    }
                    fragment.getActivity().runOnUiThread(() -> fragment.onPlaylistLoaded(AppUtils.parseM3u(stringBuilder.toString())));
                } catch (IOException e) {
                    // A read failure posts this class again with mode 1 instead of touching views
                    // from this thread.
                    fragment.getActivity().runOnUiThread(new ViewUpdateTask(fragment, 1));
                    return;
                }
                return;
            }
            case 1: {
                ChannelsFragment fragment = this.fragment;
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
                fragment.binding.recyclerView.setVisibility(View.GONE);
                fragment.binding.notAvailable.setVisibility(View.VISIBLE);
                return;
            }
        }
        
        this.fragment.binding.chipScrollView.fullScroll(View.FOCUS_LEFT);
    }
}
