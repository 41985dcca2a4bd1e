/*
 * Holds the notification screen's empty-state TextView and its RecyclerView as public final
 * fields, assigned once. The parameter order is the order NotificationBinding passes them in.
 */
package app.binding.layout;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationBindingBase extends ViewDataBinding {
  public final TextView noNotificationText;

  public final RecyclerView notificationList;

  protected NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noNotificationText, RecyclerView notificationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNotificationText = noNotificationText;
    this.notificationList = notificationList;
  }
}
