/*
 * Runs on the handler's thread. For message 100 it copies the fragment's kilobyte figures into the
 * memory and storage bars and texts. Each bar's max is the total and its progress is the used
 * amount, total minus available. The cast binds before the division, so each text shows whole
 * megabytes. Example: a total of 2,097,152 KB with 524,288 KB available gives max 2097152,
 * progress 1572864, and texts ending "2048MB" and "512MB". Any exception, such as getString after
 * the fragment is detached, stops the update at that step and is ignored.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class MemoryUpdateHandler extends Handler {
    final MemoryOptimizeFragment fragment;

    MemoryUpdateHandler(MemoryOptimizeFragment fragmentForMemoryOptimize) {
        fragment = fragmentForMemoryOptimize;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 100:
                    Log.i("OPTIMIZE", "reset view data");
                    fragment.memoryProgressBar.setMax((int) fragment.totalMemory);
                    fragment.memoryProgressBar.setProgress((int) (fragment.totalMemory - fragment.availableMemory));
                    fragment.memoryTotalText.setText(fragment.getString(R.string.Memory_Total) + (int) fragment.totalMemory / 1024 + "MB");
                    fragment.memoryAvailText.setText(fragment.getString(R.string.Memory_av) + (int) fragment.availableMemory / 1024 + "MB");
                    fragment.storageProgressBar.setMax((int) fragment.totalStorage);
                    fragment.storageProgressBar.setProgress((int) (fragment.totalStorage - fragment.availableStorage));
                    fragment.storageTotalText.setText(fragment.getResources().getString(R.string.Memory_Total) + (int) fragment.totalStorage / 1024 + "MB");
                    fragment.storageAvailText.setText(fragment.getString(R.string.Memory_av) + (int) fragment.availableStorage / 1024 + "MB");
                    break;
            }
        } catch (Exception e) {
        }
    }
}
