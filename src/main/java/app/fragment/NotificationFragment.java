package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.layout.NotificationBindingBase;
import app.db.GameDbHelper;
import com.apk.extractor.filepath.R;
import filepath.extractor.apk.com.appsnippet.utils.ExtractorHolder;
import game.quiz.GameDetail;
import j.y.d.g_2;
import j.y.d.k;
import ui.binding.GameNotificationAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attached-fragment screen listing stored games; the adapter and list both come from e0, and l0
 * and D0 rely on them being set.
 */
public final class NotificationFragment extends BaseAdFragment {
    private GameNotificationAdapter notificationListAdapter;
    public static final Companion Companion = new Companion(null);

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;

        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Refreshes the list every time the fragment comes back to the foreground.
    @Override
    public void D0() {
        super.D0();
        // notificationListAdapter is only assigned in e0, so this call throws if it runs before
        // e0.
        notificationListAdapter.h();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final NotificationFragment newInstance() {
            return new NotificationFragment();
        }

    }


    // Loads the stored games and builds the adapter once the fragment is attached.
    @Override
    public void e0(Context context) {
        k.c(context, "context");

        super.e0(context);

        GameDbHelper gameDbHelper = ExtractorHolder.LiveDataBus.getInstance(u());
        // Without the helper there is no list to show, so the fragment fails at once.
        if (gameDbHelper == null) {
            throw new NullPointerException();
        }
        // Kept in a field because l0 reads its size to decide whether to hide the empty-state
        // text.
        gameDetailArrayList = gameDbHelper.getAllGames();
        notificationListAdapter = new GameNotificationAdapter(context, gameDetailArrayList);

    }

    @Override
    public View l0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        k.c(inflater, "inflater");

        // Not attached to container here; the fragment returns the root view itself.
        NotificationBindingBase binding = (NotificationBindingBase) androidx.databinding.f_2.d(inflater, R.layout.fragment_notification, container, false);


        RecyclerView reccyclerView = binding.recyclerView;
        k.b(reccyclerView, "binding.notificationList");
        reccyclerView.setLayoutManager(new LinearLayoutManager(u()));

        RecyclerView recyclerView = binding.recyclerView;
        k.b(recyclerView, "binding.notificationList");
        recyclerView.setAdapter(notificationListAdapter);

        // The empty-state text is only shown while there is nothing to list.
        if (gameDetailArrayList.size() > 0) {
            TextView textView = binding.statusText;
            k.b(textView, "binding.noNotificationText");
            textView.setVisibility(View.GONE);
        }

        k.b(binding, "binding");
        return binding.n();
    }

    @Override
    public void o0() {
        super.o0();
        // Runs after the parent's teardown so the view cache is emptied once the view is gone.
        clearViewCache();
    }

    private ArrayList<GameDetail> gameDetailArrayList;


}
