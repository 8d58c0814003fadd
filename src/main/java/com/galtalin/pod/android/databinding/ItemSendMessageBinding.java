/*
 * Declares the shared fields and factory methods of item_send_message without a layout-specific
 * constructor. Each factory hands the layout id to the library, so the concrete subclass depends
 * on which layout variant was inflated. Subclasses pass their three views up through the protected
 * constructor.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Binds item_send_message, one tile of the send-message grid. It is abstract: the concrete binding
 * comes from the variant of the layout that was inflated.
 */
public abstract class ItemSendMessageBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView imgSendMessage;

  @NonNull
  public final CardView sendMessageCardView;

  @NonNull
  public final CustomTextViewRobotoRegular sendMessageTitle;

  /**
   * The subclass supplies the views already resolved by mapBindings, and localFieldCount is the
   * number of observable fields it will register.
   */
  protected ItemSendMessageBinding(@Nullable DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount, AppCompatImageView imgSendMessage,
      CardView sendMessageCardView, CustomTextViewRobotoRegular sendMessageTitle) {
    super(bindingComponent, root, localFieldCount);
    this.imgSendMessage = imgSendMessage;
    this.sendMessageCardView = sendMessageCardView;
    this.sendMessageTitle = sendMessageTitle;
  }

  @NonNull
  public static ItemSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSendMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is not cast here. DataBindingUtil returns whichever subclass matches the inflated
    // variant.
    return DataBindingUtil.<ItemSendMessageBinding>inflate(inflater, R.layout.item_send_message,
        root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Unlike the other two-argument inflate, this goes through DataBindingUtil rather than through
    // bind, with no parent and no attachment.
    return DataBindingUtil.<ItemSendMessageBinding>inflate(inflater, R.layout.item_send_message, null, false, bindingComponent);
  }

  @NonNull
  public static ItemSendMessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind looks up the binding for this layout id and the view's tag, and the
    // cast narrows the result to this abstract type.
    return (ItemSendMessageBinding)bind(bindingComponent, view, R.layout.item_send_message);
  }
}
