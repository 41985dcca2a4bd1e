package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.layout.NotificationBindingBase;
import app.db.GameDbHelper;
import com.apk.extractor.filepath.R;
import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder;
import game.quiz.GameDetail;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.binding.GameNotificationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attached-fragment screen listing stored games; the adapter and list both come from onAttach,
 * and onCreateView and onResume rely on them being set.
 */
public final class NotificationFragment extends BaseAdFragment {
    private GameNotificationAdapter notificationListAdapter;
    public static final Factory Companion = new Factory(null);

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Refreshes the list every time the fragment comes back to the foreground.
    @Override
    public void onResume() {
        super.onResume();
        // notificationListAdapter is only assigned in onAttach, so this call throws if it runs before
        // onAttach.
        notificationListAdapter.notifyDataSetChanged();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final NotificationFragment newInstance() {
            return new NotificationFragment();
        }

    }


    // Loads the stored games and builds the adapter once the fragment is attached.
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);

        GameDbHelper gameDbHelper = ExtractorHolder.instance.getGameDbHelper(getContext());
        // Without the helper there is no list to show, so the fragment fails at once.
        if (gameDbHelper == null) {
            throw new NullPointerException();
        }
        // Kept in a field because onCreateView reads its size to decide whether to hide the empty-state
        // text.
        gameDetailArrayList = gameDbHelper.getAllGames();
        notificationListAdapter = new GameNotificationAdapter(context, gameDetailArrayList);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Not attached to container here; the fragment returns the root view itself.
        NotificationBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);


        binding.notificationList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.notificationList.setAdapter(notificationListAdapter);

        // The empty-state text is only shown while there is nothing to list.
        if (gameDetailArrayList.size() > 0) {
            binding.noNotificationText.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown so the view cache is emptied once the view is gone.
        clearViewCache();
    }

    private ArrayList<GameDetail> gameDetailArrayList;


}
