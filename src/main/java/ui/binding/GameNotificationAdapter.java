/*
 * RecyclerView adapter that shows each GameDetail's question as a row in the
 * list_item_notification layout. Tapping a row starts GameActivity. The GameDetail at the tapped
 * holder's current adapter position goes along as the "notificationMessage" extra. The same
 * context is used to inflate rows and to start the activity.
 */
package ui.binding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import game.quiz.GameDetail;

import com.apk.extractor.filepath.R;

import filepath.extractor.apk.com.appsnippet.view.activity.GameActivity;

import java.util.ArrayList;

public final class GameNotificationAdapter extends RecyclerView.Adapter<GameNotificationAdapter.NotificationViewHolder> {
    private final Context context;
    /**
     * The list is kept as given, so both binding and the click handler read whatever item is at a
     * position at that moment.
     */
    private final ArrayList<GameDetail> gameDetails;

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public NotificationViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.notification_text);
            // Opens the game screen for the tapped question
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GameActivity.class);
                    // Reads the position at click time rather than at bind time, so the right item
                    // is sent even after rows move.
                    intent.putExtra("notificationMessage", gameDetails.get(NotificationViewHolder.this.getAdapterPosition()));
                    context.startActivity(intent);
                }
            });
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }

    public GameNotificationAdapter(Context context, ArrayList<GameDetail> gameDetails) {
        this.context = context;
        this.gameDetails = gameDetails;
    }

    @Override
    public int getItemCount() {
        return this.gameDetails.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder notificationViewHolder, int position) {
        // Only the question text is shown; the answers travel with the item when it is tapped.
        notificationViewHolder.getTextView().setText(this.gameDetails.get(position).getQuestion());
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_notification, viewGroup, false);
        return new NotificationViewHolder(view);
    }
}
