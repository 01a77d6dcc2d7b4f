/*
 * Handler that debounces keyword searches: each optionSearch call cancels the pending message and
 * posts a new one, and handleMessage delivers its keyword on the given looper's thread.
 */
package com.renbetix.stewardguide.goods.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Waits until typing has paused for the search time, then hands the last keyword to the listener.
 * isSearch(false) lets the caller fill the field without starting a search.
 */
public class OptionSearch extends Handler {
    private static final int SEARCH = 1;
    private long searchTime = 500;
    private boolean isSearch = true;
    private IFinishListener listener;

    public OptionSearch(Looper looper) {
        super(looper);
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public void setListener(IFinishListener listener) {
        this.listener = listener;
    }

    public boolean getIsSearch() {
        return isSearch;
    }

    public void isSearch(boolean isSearch) {
        // optionSearch does not read this flag; it is only stored here and returned by
        // getIsSearch.
        this.isSearch = isSearch;
    }

    public void optionSearch(String keyword) {
        // With 500 ms and keystrokes giving "a", "ab", "abc" 200 ms apart, each call drops the
        // previous message, so only "abc" is delivered, 500 ms after the last keystroke.
        removeMessages(SEARCH);
        sendMessageDelayed(obtainMessage(SEARCH, keyword), searchTime);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SEARCH && listener != null) {
            listener.getKeyword((String) msg.obj);
        }
    }

    public interface IFinishListener {
        void getKeyword(String keyword);
    }
}
