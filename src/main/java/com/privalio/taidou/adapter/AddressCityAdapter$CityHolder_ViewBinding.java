/*
 * Binds an AddressCityAdapter.CityHolder to its row. The constructor finds the row layout and the
 * city label by id and assigns them to the holder's public fields. unbind clears both fields
 * again.
 */
package com.privalio.taidou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.taidou.R;

public class AddressCityAdapter$CityHolder_ViewBinding implements Unbinder {
  private AddressCityAdapter.CityHolder target;

  @UiThread
  public AddressCityAdapter$CityHolder_ViewBinding(AddressCityAdapter.CityHolder target,
      View source) {
    this.target = target;

    // If either id is missing or has a different view class, findRequiredViewAsType throws, and
    // the quoted field name appears in the message.
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", RelativeLayout.class);
    target.tv_address_city = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tv_address_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressCityAdapter.CityHolder target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_address = null;
    target.tv_address_city = null;
  }
}
