// Stand-in for the Baidu map SDK's SuggestionSearch: suggests places of the list in Places whose name,
// address or kind holds the keyword (the given city's first), on the main thread after the call returns.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions come from the local Places list rather than from the real SuggestionSearch's server
 * query: matches in the given city come first, then other matches not already listed.
 */
public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<Places.Place> places = new ArrayList<Places.Place>();
        if (option.city != null) {
            places.addAll(Places.find(option.keyword, option.city));
        }
        for (Places.Place p : Places.find(option.keyword, null)) {
            if (!places.contains(p)) {
                places.add(p);
            }
        }
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (Places.Place p : places) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.city = p.city;
            info.district = p.district;
            info.uid = p.uid;
            info.pt = p.location;
            suggestions.add(info);
        }
        final SuggestionResult result = new SuggestionResult(suggestions);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }
}
