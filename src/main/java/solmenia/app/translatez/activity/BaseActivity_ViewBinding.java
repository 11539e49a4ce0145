/*
 * Fills BaseActivity.toolbar from the inflated layout and clears it again on unbind; the view
 * passed in is the root searched for R.id.toolbar.
 */
package solmenia.app.translatez.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import solmenia.app.translatez.R;

/**
 * Binds the toolbar every screen has. The call throws if the layout lacks it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's toolbar.
   */
  private BaseActivity activity;

  public BaseActivity_ViewBinding(BaseActivity activity, View view) {
    this.activity = activity;
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    activity.toolbar = null;
  }
}
