/*
 * Exposes the settings screen's 28 mapped views as public final fields, set once by the
 * constructor, in seven rows of four: a CardView container, a TextView title, a TextView for the
 * row's text and an ImageView right icon. Fields and parameters both run alphabetically, so
 * SettingsBinding must pass its bindings entries in that order, not in index order.
 */
package app.binding.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
  /**
   * The contactUs row, filled from bindings[26] to bindings[29].
   */
  public final CardView contactUsContainer;

  public final ImageView contactUsRightIcon;

  public final TextView contactUsTitle;

  public final TextView contactUsTv;

  /**
   * The extractedApk row, from bindings[2] to bindings[5]; its text view is extractedApkPathTv.
   */
  public final CardView extractedApkContainer;

  public final TextView extractedApkPathTv;

  public final ImageView extractedApkRightIcon;

  public final TextView extractedApkTitle;

  /**
   * The extractedManifest row, from bindings[6] to bindings[9]; its text view is
   * extractedManifestPathTv.
   */
  public final CardView extractedManifestContainer;

  public final TextView extractedManifestPathTv;

  public final ImageView extractedManifestRightIcon;

  public final TextView extractedManifestTitle;

  /**
   * The memoryDetail row, from bindings[10] to bindings[13].
   */
  public final CardView memoryDetailContainer;

  public final ImageView memoryDetailRightIcon;

  public final TextView memoryDetailTitle;

  public final TextView memoryDetailTv;

  /**
   * The privacyPolicy row, from bindings[22] to bindings[25].
   */
  public final CardView privacyPolicyCotainer;

  public final ImageView privacyPolicyRightIcon;

  public final TextView privacyPolicyTitle;

  public final TextView privacyPolicyTv;

  /**
   * The rate row, from bindings[14] to bindings[17]; its other fields use the rateUs prefix.
   */
  public final CardView rateContainer;

  public final ImageView rateUsRightIcon;

  public final TextView rateUsTitle;

  public final TextView rateUsTv;

  /**
   * The shareApp row, from bindings[18] to bindings[21].
   */
  public final CardView shareAppContainer;

  public final ImageView shareAppRightIcon;

  public final TextView shareAppTitle;

  public final TextView shareAppTv;

  /**
   * Each parameter is stored in the field of the same name. _localFieldCount goes to
   * ViewDataBinding unchanged, and SettingsBinding passes 0 for it.
   */
  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView contactUsContainer, ImageView contactUsRightIcon, TextView contactUsTitle,
      TextView contactUsTv, CardView extractedApkContainer, TextView extractedApkPathTv,
      ImageView extractedApkRightIcon, TextView extractedApkTitle, CardView extractedManifestContainer,
      TextView extractedManifestPathTv, ImageView extractedManifestRightIcon,
      TextView extractedManifestTitle, CardView memoryDetailContainer, ImageView memoryDetailRightIcon,
      TextView memoryDetailTitle, TextView memoryDetailTv, CardView privacyPolicyCotainer,
      ImageView privacyPolicyRightIcon, TextView privacyPolicyTitle, TextView privacyPolicyTv,
      CardView rateContainer, ImageView rateUsRightIcon, TextView rateUsTitle, TextView rateUsTv,
      CardView shareAppContainer, ImageView shareAppRightIcon, TextView shareAppTitle,
      TextView shareAppTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUsContainer = contactUsContainer;
    this.contactUsRightIcon = contactUsRightIcon;
    this.contactUsTitle = contactUsTitle;
    this.contactUsTv = contactUsTv;
    this.extractedApkContainer = extractedApkContainer;
    this.extractedApkPathTv = extractedApkPathTv;
    this.extractedApkRightIcon = extractedApkRightIcon;
    this.extractedApkTitle = extractedApkTitle;
    this.extractedManifestContainer = extractedManifestContainer;
    this.extractedManifestPathTv = extractedManifestPathTv;
    this.extractedManifestRightIcon = extractedManifestRightIcon;
    this.extractedManifestTitle = extractedManifestTitle;
    this.memoryDetailContainer = memoryDetailContainer;
    this.memoryDetailRightIcon = memoryDetailRightIcon;
    this.memoryDetailTitle = memoryDetailTitle;
    this.memoryDetailTv = memoryDetailTv;
    this.privacyPolicyCotainer = privacyPolicyCotainer;
    this.privacyPolicyRightIcon = privacyPolicyRightIcon;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.privacyPolicyTv = privacyPolicyTv;
    this.rateContainer = rateContainer;
    this.rateUsRightIcon = rateUsRightIcon;
    this.rateUsTitle = rateUsTitle;
    this.rateUsTv = rateUsTv;
    this.shareAppContainer = shareAppContainer;
    this.shareAppRightIcon = shareAppRightIcon;
    this.shareAppTitle = shareAppTitle;
    this.shareAppTv = shareAppTv;
  }
}
