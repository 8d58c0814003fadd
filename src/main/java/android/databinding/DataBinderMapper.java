/*
 * Turns a layout resource id plus the tag held by that layout's root view into the binding object
 * for the layout. It also maps tag strings back to layout ids and small integer ids to property
 * names. getDataBinder switches on the layout id. A layout with one variant goes to its binding
 * class's static bind. A layout with several resource-qualified variants reads the root view's tag
 * to choose the implementation class for the file that was inflated. getLayoutId runs the same tag
 * strings the other way, and convertBrIdToString indexes a fixed name table kept in a nested
 * class. No instance state is kept, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import com.galtalin.pod.android.R;

/**
 * Package-private and holds no fields, so one instance can serve any number of lookups. Every
 * answer comes from constants fixed in the code.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for the root view inflated from layoutId, or null when layoutId matches no
   * case. Java requires every case label to be a compile-time constant, so each R.layout id used
   * here must be one. Single-variant layouts never read the tag. Multi-variant layouts do, so for
   * them the view passed in must be the root view that carries the variant tag. bindingComponent
   * is passed unchanged to every bind call and constructor.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every matching case either returns or throws, so this stays null and is the result only for
    // a layoutId with no case.
    ViewDataBinding dataBinding = null;
    switch(layoutId) {
      // Single-variant layouts take this path: the result depends only on layoutId, and the view's
      // tag is not examined by this method.
      case  R.layout.activity_login:
        // The static bind takes the view first and the component second. This is the reverse of
        // the argument order the variant constructors use further down.
        return com.galtalin.pod.android.databinding.ActivityLoginBinding.bind(view, bindingComponent);
      case  R.layout.activity_main:
        return com.galtalin.pod.android.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case  R.layout.activity_map_fragment:
        return com.galtalin.pod.android.databinding.ActivityMapFragmentBinding.bind(view, bindingComponent);
      // Three variants exist for this layout: the default folder, the large folder and the
      // large-land folder. The tag's folder prefix picks one implementation class per folder.
      case  R.layout.activity_reset_forgot_password:
        {
          // The tag is read because every qualified variant of a layout shares one R.layout id.
          // layoutId alone cannot tell which variant file was inflated, but the tag can.
          final Object tag = view.getTag();
          // A missing tag throws instead of returning null. A caller that named a multi-variant
          // layout therefore never gets a silent null for it.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Switching on hashCode narrows the tag to at most one candidate string, and the equals
          // check inside that case rejects a different value that shares the hash. The tag is an
          // Object, so a non-String tag whose hash collides still fails equals. Each case constant
          // must remain the hashCode of the literal tested under it; otherwise that variant can
          // never match.
          switch(tag.hashCode()) {
            // Example: a root tagged "layout-large/activity_reset_forgot_password_0" has its hash
            // matched by this case, equals succeeds, and the Large implementation is built. A tag
            // for any other folder either matches no case or fails equals, and ends at the throw
            // below.
            case 2058625631:
              if(tag.equals("layout-large/activity_reset_forgot_password_0")) {
                // Variant implementations are built with new rather than a static bind. They take
                // bindingComponent first and view second.
                return new com.galtalin.pod.android.databinding.ActivityResetForgotPasswordBindingLargeImpl(bindingComponent, view);
              }
              // break only leaves the inner switch, so a hash hit with a failed equals falls to
              // the same throw as a hash miss.
              break;
            case 203373645:
              if(tag.equals("layout/activity_reset_forgot_password_0")) {
                return new com.galtalin.pod.android.databinding.ActivityResetForgotPasswordBindingImpl(bindingComponent, view);
              }
              break;
            case 473705079:
              if(tag.equals("layout-large-land/activity_reset_forgot_password_0")) {
                return new com.galtalin.pod.android.databinding.ActivityResetForgotPasswordBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          // Every non-null tag that names none of this layout's variants ends here. The message
          // appends the tag's string form, so the bad value is visible in the exception text.
          throw new IllegalArgumentException("The tag for activity_reset_forgot_password is invalid. Received: " + tag);
        }
      case  R.layout.activity_set_run_vehicle:
        return com.galtalin.pod.android.databinding.ActivitySetRunVehicleBinding.bind(view, bindingComponent);
      case  R.layout.adapter_assign_delivery:
        return com.galtalin.pod.android.databinding.AdapterAssignDeliveryBinding.bind(view, bindingComponent);
      // Three variants: large, large-land and default. They are listed in that order, but the
      // order does not matter because at most one string can pass equals.
      case  R.layout.adapter_goods_to_be_deliverd:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -2134383272:
              if(tag.equals("layout-large/adapter_goods_to_be_deliverd_0")) {
                return new com.galtalin.pod.android.databinding.AdapterGoodsToBeDeliverdBindingLargeImpl(bindingComponent, view);
              }
              break;
            case -1671228560:
              if(tag.equals("layout-large-land/adapter_goods_to_be_deliverd_0")) {
                return new com.galtalin.pod.android.databinding.AdapterGoodsToBeDeliverdBindingLargeLandImpl(bindingComponent, view);
              }
              break;
            case 1751950022:
              if(tag.equals("layout/adapter_goods_to_be_deliverd_0")) {
                return new com.galtalin.pod.android.databinding.AdapterGoodsToBeDeliverdBindingImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for adapter_goods_to_be_deliverd is invalid. Received: " + tag);
        }
      case  R.layout.adapter_image_issue:
        return com.galtalin.pod.android.databinding.AdapterImageIssueBinding.bind(view, bindingComponent);
      case  R.layout.adapter_image_issue_popup:
        return com.galtalin.pod.android.databinding.AdapterImageIssuePopupBinding.bind(view, bindingComponent);
      // Only two variants exist here: default and large-land. A root tagged
      // "layout-large/adapter_my_deliveries_item_0" matches no case and throws.
      case  R.layout.adapter_my_deliveries_item:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1889249485:
              if(tag.equals("layout/adapter_my_deliveries_item_0")) {
                return new com.galtalin.pod.android.databinding.AdapterMyDeliveriesItemBindingImpl(bindingComponent, view);
              }
              break;
            case -592254371:
              if(tag.equals("layout-large-land/adapter_my_deliveries_item_0")) {
                return new com.galtalin.pod.android.databinding.AdapterMyDeliveriesItemBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for adapter_my_deliveries_item is invalid. Received: " + tag);
        }
      case  R.layout.adapter_order_list:
        return com.galtalin.pod.android.databinding.AdapterOrderListBinding.bind(view, bindingComponent);
      case  R.layout.adapter_photos:
        return com.galtalin.pod.android.databinding.AdapterPhotosBinding.bind(view, bindingComponent);
      case  R.layout.dialog_admin_login:
        return com.galtalin.pod.android.databinding.DialogAdminLoginBinding.bind(view, bindingComponent);
      case  R.layout.dialog_cartons_delivered:
        return com.galtalin.pod.android.databinding.DialogCartonsDeliveredBinding.bind(view, bindingComponent);
      case  R.layout.dialog_cash_popup:
        return com.galtalin.pod.android.databinding.DialogCashPopupBinding.bind(view, bindingComponent);
      case  R.layout.dialog_finish_odometer_reading:
        return com.galtalin.pod.android.databinding.DialogFinishOdometerReadingBinding.bind(view, bindingComponent);
      case  R.layout.dialog_issue_with_item:
        return com.galtalin.pod.android.databinding.DialogIssueWithItemBinding.bind(view, bindingComponent);
      case  R.layout.dialog_send_email:
        return com.galtalin.pod.android.databinding.DialogSendEmailBinding.bind(view, bindingComponent);
      // Three variants for frag_login. getLayoutId maps each of these three tags back to
      // R.layout.frag_login, so for these tags the two methods reverse each other.
      case  R.layout.frag_login:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1736861102:
              if(tag.equals("layout/frag_login_0")) {
                return new com.galtalin.pod.android.databinding.FragLoginBindingImpl(bindingComponent, view);
              }
              break;
            case -1170424476:
              if(tag.equals("layout-large/frag_login_0")) {
                return new com.galtalin.pod.android.databinding.FragLoginBindingLargeImpl(bindingComponent, view);
              }
              break;
            case -988298884:
              if(tag.equals("layout-large-land/frag_login_0")) {
                return new com.galtalin.pod.android.databinding.FragLoginBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for frag_login is invalid. Received: " + tag);
        }
      case  R.layout.fragment_assign_deliveries:
        return com.galtalin.pod.android.databinding.FragmentAssignDeliveriesBinding.bind(view, bindingComponent);
      case  R.layout.fragment_barcode_scanner:
        return com.galtalin.pod.android.databinding.FragmentBarcodeScannerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_deliveries:
        return com.galtalin.pod.android.databinding.FragmentDeliveriesBinding.bind(view, bindingComponent);
      // Two variants, default and large-land, so a tag from a plain large folder is rejected with
      // IllegalArgumentException.
      case  R.layout.fragment_delivery_detail:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 1312874883:
              if(tag.equals("layout/fragment_delivery_detail_0")) {
                return new com.galtalin.pod.android.databinding.FragmentDeliveryDetailBindingImpl(bindingComponent, view);
              }
              break;
            case 965621549:
              if(tag.equals("layout-large-land/fragment_delivery_detail_0")) {
                return new com.galtalin.pod.android.databinding.FragmentDeliveryDetailBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_detail is invalid. Received: " + tag);
        }
      case  R.layout.fragment_delivery_list:
        return com.galtalin.pod.android.databinding.FragmentDeliveryListBinding.bind(view, bindingComponent);
      case  R.layout.fragment_delivery_map:
        return com.galtalin.pod.android.databinding.FragmentDeliveryMapBinding.bind(view, bindingComponent);
      case  R.layout.fragment_edit_profile:
        return com.galtalin.pod.android.databinding.FragmentEditProfileBinding.bind(view, bindingComponent);
      case  R.layout.fragment_end_delivery:
        return com.galtalin.pod.android.databinding.FragmentEndDeliveryBinding.bind(view, bindingComponent);
      // Three variants: large, default and large-land. Each hash constant here reappears in
      // getLayoutId paired with the same tag literal.
      case  R.layout.fragment_forgot_password:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 732322704:
              if(tag.equals("layout-large/fragment_forgot_password_0")) {
                return new com.galtalin.pod.android.databinding.FragmentForgotPasswordBindingLargeImpl(bindingComponent, view);
              }
              break;
            case -1976631298:
              if(tag.equals("layout/fragment_forgot_password_0")) {
                return new com.galtalin.pod.android.databinding.FragmentForgotPasswordBindingImpl(bindingComponent, view);
              }
              break;
            case 1971082664:
              if(tag.equals("layout-large-land/fragment_forgot_password_0")) {
                return new com.galtalin.pod.android.databinding.FragmentForgotPasswordBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
      // Two variants, default and large. Among the multi-variant layouts in this switch, this is
      // the only one with no large-land case, so a large-land tag for it throws.
      case  R.layout.fragment_my_deliveries:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -85137972:
              if(tag.equals("layout/fragment_my_deliveries_0")) {
                return new com.galtalin.pod.android.databinding.FragmentMyDeliveriesBindingImpl(bindingComponent, view);
              }
              break;
            case 1061813726:
              if(tag.equals("layout-large/fragment_my_deliveries_0")) {
                return new com.galtalin.pod.android.databinding.FragmentMyDeliveriesBindingLargeImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for fragment_my_deliveries is invalid. Received: " + tag);
        }
      case  R.layout.fragment_photo_gallery:
        return com.galtalin.pod.android.databinding.FragmentPhotoGalleryBinding.bind(view, bindingComponent);
      case  R.layout.fragment_read_temp:
        return com.galtalin.pod.android.databinding.FragmentReadTempBinding.bind(view, bindingComponent);
      case  R.layout.fragment_search:
        return com.galtalin.pod.android.databinding.FragmentSearchBinding.bind(view, bindingComponent);
      // Two variants, default and large-land. The large-land case is tested first, but the order
      // has no effect on the result.
      case  R.layout.fragment_settings:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1593204844:
              if(tag.equals("layout-large-land/fragment_settings_0")) {
                return new com.galtalin.pod.android.databinding.FragmentSettingsBindingLargeLandImpl(bindingComponent, view);
              }
              break;
            case 1117800958:
              if(tag.equals("layout/fragment_settings_0")) {
                return new com.galtalin.pod.android.databinding.FragmentSettingsBindingImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
      // Three variants: large-land, large and default. Each one is built by its own constructor,
      // so the classes must stay in step with the tag strings.
      case  R.layout.fragment_truck_checklist:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 2012457847:
              if(tag.equals("layout-large-land/fragment_truck_checklist_0")) {
                return new com.galtalin.pod.android.databinding.FragmentTruckChecklistBindingLargeLandImpl(bindingComponent, view);
              }
              break;
            case 773697887:
              if(tag.equals("layout-large/fragment_truck_checklist_0")) {
                return new com.galtalin.pod.android.databinding.FragmentTruckChecklistBindingLargeImpl(bindingComponent, view);
              }
              break;
            case -1935256115:
              if(tag.equals("layout/fragment_truck_checklist_0")) {
                return new com.galtalin.pod.android.databinding.FragmentTruckChecklistBindingImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for fragment_truck_checklist is invalid. Received: " + tag);
        }
      case  R.layout.fragment_view_photo:
        return com.galtalin.pod.android.databinding.FragmentViewPhotoBinding.bind(view, bindingComponent);
      // Three variants of goods_to_be_delivered. This layout is separate from
      // adapter_goods_to_be_deliverd above, which has its own id and its own classes.
      case  R.layout.goods_to_be_delivered:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 97501341:
              if(tag.equals("layout-large/goods_to_be_delivered_0")) {
                return new com.galtalin.pod.android.databinding.GoodsToBeDeliveredBindingLargeImpl(bindingComponent, view);
              }
              break;
            case -1286488699:
              if(tag.equals("layout-large-land/goods_to_be_delivered_0")) {
                return new com.galtalin.pod.android.databinding.GoodsToBeDeliveredBindingLargeLandImpl(bindingComponent, view);
              }
              break;
            case -78044433:
              if(tag.equals("layout/goods_to_be_delivered_0")) {
                return new com.galtalin.pod.android.databinding.GoodsToBeDeliveredBindingImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for goods_to_be_delivered is invalid. Received: " + tag);
        }
      case  R.layout.item_run_vehicle:
        return com.galtalin.pod.android.databinding.ItemRunVehicleBinding.bind(view, bindingComponent);
      // Three variants: default, large-land and large. A missing tag still throws RuntimeException
      // before any hash is computed.
      case  R.layout.item_send_message:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -632205752:
              if(tag.equals("layout/item_send_message_0")) {
                return new com.galtalin.pod.android.databinding.ItemSendMessageBindingImpl(bindingComponent, view);
              }
              break;
            case 951755742:
              if(tag.equals("layout-large-land/item_send_message_0")) {
                return new com.galtalin.pod.android.databinding.ItemSendMessageBindingLargeLandImpl(bindingComponent, view);
              }
              break;
            case -567938314:
              if(tag.equals("layout-large/item_send_message_0")) {
                return new com.galtalin.pod.android.databinding.ItemSendMessageBindingLargeImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for item_send_message is invalid. Received: " + tag);
        }
      case  R.layout.item_spinner_date:
        return com.galtalin.pod.android.databinding.ItemSpinnerDateBinding.bind(view, bindingComponent);
      case  R.layout.item_spinner_vehicle:
        return com.galtalin.pod.android.databinding.ItemSpinnerVehicleBinding.bind(view, bindingComponent);
      case  R.layout.layout_call_customer:
        return com.galtalin.pod.android.databinding.LayoutCallCustomerBinding.bind(view, bindingComponent);
      case  R.layout.layout_delivery_detail_show:
        return com.galtalin.pod.android.databinding.LayoutDeliveryDetailShowBinding.bind(view, bindingComponent);
      // Two variants, default and large-land. The matching top layout below has three, so the two
      // item layouts do not accept the same set of tags.
      case  R.layout.layout_delivery_item_bottom:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -1167584157:
              if(tag.equals("layout-large-land/layout_delivery_item_bottom_0")) {
                return new com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBindingLargeLandImpl(bindingComponent, view);
              }
              break;
            case 1575240269:
              if(tag.equals("layout/layout_delivery_item_bottom_0")) {
                return new com.galtalin.pod.android.databinding.LayoutDeliveryItemBottomBindingImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for layout_delivery_item_bottom is invalid. Received: " + tag);
        }
      // Three variants: default, large and large-land. This is the counterpart of the two-variant
      // bottom layout above.
      case  R.layout.layout_delivery_item_top:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case 1310885429:
              if(tag.equals("layout/layout_delivery_item_top_0")) {
                return new com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBindingImpl(bindingComponent, view);
              }
              break;
            case -275127865:
              if(tag.equals("layout-large/layout_delivery_item_top_0")) {
                return new com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBindingLargeImpl(bindingComponent, view);
              }
              break;
            case 963632095:
              if(tag.equals("layout-large-land/layout_delivery_item_top_0")) {
                return new com.galtalin.pod.android.databinding.LayoutDeliveryItemTopBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for layout_delivery_item_top is invalid. Received: " + tag);
        }
      // Two variants, default and large-land. A large tag gets no match and throws.
      case  R.layout.payment_received:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -216266704:
              if(tag.equals("layout/payment_received_0")) {
                return new com.galtalin.pod.android.databinding.PaymentReceivedBindingImpl(bindingComponent, view);
              }
              break;
            case 1913038810:
              if(tag.equals("layout-large-land/payment_received_0")) {
                return new com.galtalin.pod.android.databinding.PaymentReceivedBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for payment_received is invalid. Received: " + tag);
        }
      // Three variants: default, large and large-land. This is the last tag-dispatched layout
      // before the final single-variant cases.
      case  R.layout.raise_delivery_issue_layout:
        {
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            case -174850764:
              if(tag.equals("layout/raise_delivery_issue_layout_0")) {
                return new com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBindingImpl(bindingComponent, view);
              }
              break;
            case -161669022:
              if(tag.equals("layout-large/raise_delivery_issue_layout_0")) {
                return new com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBindingLargeImpl(bindingComponent, view);
              }
              break;
            case 1377292106:
              if(tag.equals("layout-large-land/raise_delivery_issue_layout_0")) {
                return new com.galtalin.pod.android.databinding.RaiseDeliveryIssueLayoutBindingLargeLandImpl(bindingComponent, view);
              }
              break;
          }
          throw new IllegalArgumentException("The tag for raise_delivery_issue_layout is invalid. Received: " + tag);
        }
      // The remaining cases are single-variant and go straight to the static bind with the view
      // and component.
      case  R.layout.side_menu_item:
        return com.galtalin.pod.android.databinding.SideMenuItemBinding.bind(view, bindingComponent);
      case  R.layout.sign_as_received:
        return com.galtalin.pod.android.databinding.SignAsReceivedBinding.bind(view, bindingComponent);
      case  R.layout.sign_here:
        return com.galtalin.pod.android.databinding.SignHereBinding.bind(view, bindingComponent);
    }
    // Reached only for a layoutId with no case, for example the id of a layout not listed above.
    // Callers get null and must check for it.
    return dataBinding;
  }
  /**
   * Overload for a layout bound across several root views. It returns null for every input, so
   * none of the layouts here can be bound this way.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Maps a root view's tag back to its layout id, or returns 0 for a null or unknown tag. Unlike
   * getDataBinder, it never throws on a bad tag. Every variant tag of a layout maps to that
   * layout's single id. For example, "layout/frag_login_0", "layout-large/frag_login_0" and
   * "layout-large-land/frag_login_0" all return R.layout.frag_login.
   */
  int getLayoutId(String tag) {
    // This check must come before hashCode, which would otherwise throw NullPointerException on a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // The hash is computed once. The case constants below are in ascending numeric order, and each
    // pairs with exactly one tag literal, the same pairing used in getDataBinder's inner switches.
    final int code = tag.hashCode();
    switch(code) {
      // Every case follows this pattern: match the hash, confirm with equals against a different
      // string sharing that hash, then return the layout id. A failed equals breaks out to the
      // final return of 0.
      case -2134383272: {
        if(tag.equals("layout-large/adapter_goods_to_be_deliverd_0")) {
          return com.galtalin.pod.android.R.layout.adapter_goods_to_be_deliverd;
        }
        break;
      }
      case -2133017997: {
        if(tag.equals("layout/fragment_end_delivery_0")) {
          return com.galtalin.pod.android.R.layout.fragment_end_delivery;
        }
        break;
      }
      // Single-variant example: "layout/sign_here_0" lands here and returns R.layout.sign_here. A
      // tag naming another folder for sign_here equals none of the listed strings and yields 0.
      case -2128008962: {
        if(tag.equals("layout/sign_here_0")) {
          return com.galtalin.pod.android.R.layout.sign_here;
        }
        break;
      }
      case -1976631298: {
        if(tag.equals("layout/fragment_forgot_password_0")) {
          return com.galtalin.pod.android.R.layout.fragment_forgot_password;
        }
        break;
      }
      case -1935256115: {
        if(tag.equals("layout/fragment_truck_checklist_0")) {
          return com.galtalin.pod.android.R.layout.fragment_truck_checklist;
        }
        break;
      }
      case -1893835764: {
        if(tag.equals("layout/fragment_photo_gallery_0")) {
          return com.galtalin.pod.android.R.layout.fragment_photo_gallery;
        }
        break;
      }
      case -1889249485: {
        if(tag.equals("layout/adapter_my_deliveries_item_0")) {
          return com.galtalin.pod.android.R.layout.adapter_my_deliveries_item;
        }
        break;
      }
      case -1741181506: {
        if(tag.equals("layout/adapter_image_issue_popup_0")) {
          return com.galtalin.pod.android.R.layout.adapter_image_issue_popup;
        }
        break;
      }
      case -1736861102: {
        if(tag.equals("layout/frag_login_0")) {
          return com.galtalin.pod.android.R.layout.frag_login;
        }
        break;
      }
      case -1671228560: {
        if(tag.equals("layout-large-land/adapter_goods_to_be_deliverd_0")) {
          return com.galtalin.pod.android.R.layout.adapter_goods_to_be_deliverd;
        }
        break;
      }
      case -1648731965: {
        if(tag.equals("layout/fragment_search_0")) {
          return com.galtalin.pod.android.R.layout.fragment_search;
        }
        break;
      }
      case -1593204844: {
        if(tag.equals("layout-large-land/fragment_settings_0")) {
          return com.galtalin.pod.android.R.layout.fragment_settings;
        }
        break;
      }
      case -1585986667: {
        if(tag.equals("layout/adapter_order_list_0")) {
          return com.galtalin.pod.android.R.layout.adapter_order_list;
        }
        break;
      }
      case -1323719993: {
        if(tag.equals("layout/dialog_finish_odometer_reading_0")) {
          return com.galtalin.pod.android.R.layout.dialog_finish_odometer_reading;
        }
        break;
      }
      case -1286488699: {
        if(tag.equals("layout-large-land/goods_to_be_delivered_0")) {
          return com.galtalin.pod.android.R.layout.goods_to_be_delivered;
        }
        break;
      }
      case -1206964977: {
        if(tag.equals("layout/fragment_edit_profile_0")) {
          return com.galtalin.pod.android.R.layout.fragment_edit_profile;
        }
        break;
      }
      case -1203312315: {
        if(tag.equals("layout/dialog_issue_with_item_0")) {
          return com.galtalin.pod.android.R.layout.dialog_issue_with_item;
        }
        break;
      }
      case -1193173117: {
        if(tag.equals("layout/dialog_cash_popup_0")) {
          return com.galtalin.pod.android.R.layout.dialog_cash_popup;
        }
        break;
      }
      // Second of the three frag_login tags. Like the default one above and the large-land one
      // below, it returns the same R.layout.frag_login.
      case -1170424476: {
        if(tag.equals("layout-large/frag_login_0")) {
          return com.galtalin.pod.android.R.layout.frag_login;
        }
        break;
      }
      case -1167584157: {
        if(tag.equals("layout-large-land/layout_delivery_item_bottom_0")) {
          return com.galtalin.pod.android.R.layout.layout_delivery_item_bottom;
        }
        break;
      }
      case -988298884: {
        if(tag.equals("layout-large-land/frag_login_0")) {
          return com.galtalin.pod.android.R.layout.frag_login;
        }
        break;
      }
      case -974100384: {
        if(tag.equals("layout/adapter_assign_delivery_0")) {
          return com.galtalin.pod.android.R.layout.adapter_assign_delivery;
        }
        break;
      }
      case -965767385: {
        if(tag.equals("layout/adapter_photos_0")) {
          return com.galtalin.pod.android.R.layout.adapter_photos;
        }
        break;
      }
      case -937591703: {
        if(tag.equals("layout/fragment_assign_deliveries_0")) {
          return com.galtalin.pod.android.R.layout.fragment_assign_deliveries;
        }
        break;
      }
      case -937278751: {
        if(tag.equals("layout/activity_set_run_vehicle_0")) {
          return com.galtalin.pod.android.R.layout.activity_set_run_vehicle;
        }
        break;
      }
      case -878766384: {
        if(tag.equals("layout/fragment_delivery_list_0")) {
          return com.galtalin.pod.android.R.layout.fragment_delivery_list;
        }
        break;
      }
      case -735134846: {
        if(tag.equals("layout/sign_as_received_0")) {
          return com.galtalin.pod.android.R.layout.sign_as_received;
        }
        break;
      }
      case -632205752: {
        if(tag.equals("layout/item_send_message_0")) {
          return com.galtalin.pod.android.R.layout.item_send_message;
        }
        break;
      }
      case -592254371: {
        if(tag.equals("layout-large-land/adapter_my_deliveries_item_0")) {
          return com.galtalin.pod.android.R.layout.adapter_my_deliveries_item;
        }
        break;
      }
      case -567938314: {
        if(tag.equals("layout-large/item_send_message_0")) {
          return com.galtalin.pod.android.R.layout.item_send_message;
        }
        break;
      }
      case -457193135: {
        if(tag.equals("layout/adapter_image_issue_0")) {
          return com.galtalin.pod.android.R.layout.adapter_image_issue;
        }
        break;
      }
      case -275127865: {
        if(tag.equals("layout-large/layout_delivery_item_top_0")) {
          return com.galtalin.pod.android.R.layout.layout_delivery_item_top;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.galtalin.pod.android.R.layout.activity_login;
        }
        break;
      }
      case -216266704: {
        if(tag.equals("layout/payment_received_0")) {
          return com.galtalin.pod.android.R.layout.payment_received;
        }
        break;
      }
      case -174850764: {
        if(tag.equals("layout/raise_delivery_issue_layout_0")) {
          return com.galtalin.pod.android.R.layout.raise_delivery_issue_layout;
        }
        break;
      }
      case -161669022: {
        if(tag.equals("layout-large/raise_delivery_issue_layout_0")) {
          return com.galtalin.pod.android.R.layout.raise_delivery_issue_layout;
        }
        break;
      }
      case -159557724: {
        if(tag.equals("layout/fragment_read_temp_0")) {
          return com.galtalin.pod.android.R.layout.fragment_read_temp;
        }
        break;
      }
      case -85137972: {
        if(tag.equals("layout/fragment_my_deliveries_0")) {
          return com.galtalin.pod.android.R.layout.fragment_my_deliveries;
        }
        break;
      }
      case -78044433: {
        if(tag.equals("layout/goods_to_be_delivered_0")) {
          return com.galtalin.pod.android.R.layout.goods_to_be_delivered;
        }
        break;
      }
      case 97501341: {
        if(tag.equals("layout-large/goods_to_be_delivered_0")) {
          return com.galtalin.pod.android.R.layout.goods_to_be_delivered;
        }
        break;
      }
      case 203373645: {
        if(tag.equals("layout/activity_reset_forgot_password_0")) {
          return com.galtalin.pod.android.R.layout.activity_reset_forgot_password;
        }
        break;
      }
      case 249428972: {
        if(tag.equals("layout/fragment_delivery_map_0")) {
          return com.galtalin.pod.android.R.layout.fragment_delivery_map;
        }
        break;
      }
      case 278409889: {
        if(tag.equals("layout/layout_delivery_detail_show_0")) {
          return com.galtalin.pod.android.R.layout.layout_delivery_detail_show;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.galtalin.pod.android.R.layout.activity_main;
        }
        break;
      }
      case 473705079: {
        if(tag.equals("layout-large-land/activity_reset_forgot_password_0")) {
          return com.galtalin.pod.android.R.layout.activity_reset_forgot_password;
        }
        break;
      }
      case 597957421: {
        if(tag.equals("layout/fragment_deliveries_0")) {
          return com.galtalin.pod.android.R.layout.fragment_deliveries;
        }
        break;
      }
      case 652651976: {
        if(tag.equals("layout/dialog_send_email_0")) {
          return com.galtalin.pod.android.R.layout.dialog_send_email;
        }
        break;
      }
      case 681006592: {
        if(tag.equals("layout/layout_call_customer_0")) {
          return com.galtalin.pod.android.R.layout.layout_call_customer;
        }
        break;
      }
      case 732322704: {
        if(tag.equals("layout-large/fragment_forgot_password_0")) {
          return com.galtalin.pod.android.R.layout.fragment_forgot_password;
        }
        break;
      }
      case 773697887: {
        if(tag.equals("layout-large/fragment_truck_checklist_0")) {
          return com.galtalin.pod.android.R.layout.fragment_truck_checklist;
        }
        break;
      }
      case 951755742: {
        if(tag.equals("layout-large-land/item_send_message_0")) {
          return com.galtalin.pod.android.R.layout.item_send_message;
        }
        break;
      }
      case 953757249: {
        if(tag.equals("layout/side_menu_item_0")) {
          return com.galtalin.pod.android.R.layout.side_menu_item;
        }
        break;
      }
      case 963632095: {
        if(tag.equals("layout-large-land/layout_delivery_item_top_0")) {
          return com.galtalin.pod.android.R.layout.layout_delivery_item_top;
        }
        break;
      }
      case 965621549: {
        if(tag.equals("layout-large-land/fragment_delivery_detail_0")) {
          return com.galtalin.pod.android.R.layout.fragment_delivery_detail;
        }
        break;
      }
      case 1026373368: {
        if(tag.equals("layout/dialog_admin_login_0")) {
          return com.galtalin.pod.android.R.layout.dialog_admin_login;
        }
        break;
      }
      case 1061813726: {
        if(tag.equals("layout-large/fragment_my_deliveries_0")) {
          return com.galtalin.pod.android.R.layout.fragment_my_deliveries;
        }
        break;
      }
      case 1117800958: {
        if(tag.equals("layout/fragment_settings_0")) {
          return com.galtalin.pod.android.R.layout.fragment_settings;
        }
        break;
      }
      case 1154151938: {
        if(tag.equals("layout/item_run_vehicle_0")) {
          return com.galtalin.pod.android.R.layout.item_run_vehicle;
        }
        break;
      }
      case 1310885429: {
        if(tag.equals("layout/layout_delivery_item_top_0")) {
          return com.galtalin.pod.android.R.layout.layout_delivery_item_top;
        }
        break;
      }
      case 1312874883: {
        if(tag.equals("layout/fragment_delivery_detail_0")) {
          return com.galtalin.pod.android.R.layout.fragment_delivery_detail;
        }
        break;
      }
      case 1332010547: {
        if(tag.equals("layout/fragment_view_photo_0")) {
          return com.galtalin.pod.android.R.layout.fragment_view_photo;
        }
        break;
      }
      case 1377292106: {
        if(tag.equals("layout-large-land/raise_delivery_issue_layout_0")) {
          return com.galtalin.pod.android.R.layout.raise_delivery_issue_layout;
        }
        break;
      }
      case 1385597967: {
        if(tag.equals("layout/activity_map_fragment_0")) {
          return com.galtalin.pod.android.R.layout.activity_map_fragment;
        }
        break;
      }
      case 1519715078: {
        if(tag.equals("layout/fragment_barcode_scanner_0")) {
          return com.galtalin.pod.android.R.layout.fragment_barcode_scanner;
        }
        break;
      }
      case 1575240269: {
        if(tag.equals("layout/layout_delivery_item_bottom_0")) {
          return com.galtalin.pod.android.R.layout.layout_delivery_item_bottom;
        }
        break;
      }
      case 1751950022: {
        if(tag.equals("layout/adapter_goods_to_be_deliverd_0")) {
          return com.galtalin.pod.android.R.layout.adapter_goods_to_be_deliverd;
        }
        break;
      }
      case 1773322072: {
        if(tag.equals("layout/dialog_cartons_delivered_0")) {
          return com.galtalin.pod.android.R.layout.dialog_cartons_delivered;
        }
        break;
      }
      case 1823162256: {
        if(tag.equals("layout/item_spinner_vehicle_0")) {
          return com.galtalin.pod.android.R.layout.item_spinner_vehicle;
        }
        break;
      }
      case 1913038810: {
        if(tag.equals("layout-large-land/payment_received_0")) {
          return com.galtalin.pod.android.R.layout.payment_received;
        }
        break;
      }
      case 1971082664: {
        if(tag.equals("layout-large-land/fragment_forgot_password_0")) {
          return com.galtalin.pod.android.R.layout.fragment_forgot_password;
        }
        break;
      }
      case 2012457847: {
        if(tag.equals("layout-large-land/fragment_truck_checklist_0")) {
          return com.galtalin.pod.android.R.layout.fragment_truck_checklist;
        }
        break;
      }
      case 2058625631: {
        if(tag.equals("layout-large/activity_reset_forgot_password_0")) {
          return com.galtalin.pod.android.R.layout.activity_reset_forgot_password;
        }
        break;
      }
      case 2104712460: {
        if(tag.equals("layout/item_spinner_date_0")) {
          return com.galtalin.pod.android.R.layout.item_spinner_date;
        }
        break;
      }
    }
    // Fallback for unknown tags and for hash hits whose equals failed. 0 is the not-found value
    // here, so callers must check for it before using the result as a layout id.
    return 0;
  }
  /**
   * Returns the name stored at position localId in the nested table, or null outside its range.
   * With 17 entries, valid ids run from 0 to 16. Example: 3 gives "delivery" and 16 gives
   * "viewModel", while 17 and -1 both give null.
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked, so a negative or too-large id returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    // null is the answer for any id with no entry in the table.
    return null;
  }
  /**
   * The table lives in a private static nested class. Java initializes that class on its first
   * active use, so the array is built at the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Each string's array index is its id: 0 is "_all", 5 is "driverName", 13 is
     * "truckCheckListResponse". After "_all", the names are in alphabetical order. Inserting or
     * reordering an entry shifts the name of every later id, so the table must stay aligned with
     * the ids callers pass in.
     */
    static String[] sKeys = new String[]{
      "_all",
      "date",
      "deliveries",
      "delivery",
      "deliveryDetail",
      "driverName",
      "invoiceTotal",
      "isEndHistory",
      "item",
      "items",
      "listener",
      "loginInputParam",
      "totalItems",
      "truckCheckListResponse",
      "user",
      "vehicleName",
      "viewModel"};
  }
}
