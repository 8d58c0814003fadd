/*
 * Inflates every multi-variant layout under three screen configurations and checks two things for
 * each. The binding class must be the Impl generated for the folder the test expects, and every
 * public view or nested-binding field, apart from the listed optional ones, must be non-null. The
 * expected folder is worked out from the LAYOUTS table alone, so a new variant folder must be
 * added there as well.
 */
package com.galtalin.pod.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galtalin.pod.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A layout with several resource-folder variants is told apart only by its root's tag: the device's
 * screen size picks the folder, and the tag must lead the mapper to the Impl written for that
 * folder's views.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutVariantBindingTest {

    /** Views that some variants of their layout leave out; the bindings declare them @Nullable. */
    private static final Set<String> ABSENT_IN_SOME_VARIANTS = new HashSet<>(Arrays.asList(
            "scrollview", "guideline", "fittingTitleTv", "llName", "llOrderStatus"));

    /** Each multi-variant layout with the folders it has, as DataBinderMapper names them. */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_reset_forgot_password, "ActivityResetForgotPasswordBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.adapter_goods_to_be_deliverd, "AdapterGoodsToBeDeliverdBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.adapter_my_deliveries_item, "AdapterMyDeliveriesItemBinding", "layout", "layout-large-land"},
            {R.layout.frag_login, "FragLoginBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.fragment_delivery_detail, "FragmentDeliveryDetailBinding", "layout", "layout-large-land"},
            {R.layout.fragment_forgot_password, "FragmentForgotPasswordBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.fragment_my_deliveries, "FragmentMyDeliveriesBinding", "layout", "layout-large"},
            {R.layout.fragment_settings, "FragmentSettingsBinding", "layout", "layout-large-land"},
            {R.layout.fragment_truck_checklist, "FragmentTruckChecklistBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.goods_to_be_delivered, "GoodsToBeDeliveredBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.item_send_message, "ItemSendMessageBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.layout_delivery_item_bottom, "LayoutDeliveryItemBottomBinding", "layout", "layout-large-land"},
            {R.layout.layout_delivery_item_top, "LayoutDeliveryItemTopBinding", "layout", "layout-large", "layout-large-land"},
            {R.layout.payment_received, "PaymentReceivedBinding", "layout", "layout-large-land"},
            {R.layout.raise_delivery_issue_layout, "RaiseDeliveryIssueLayoutBinding", "layout", "layout-large", "layout-large-land"},
    };

    @Test
    public void eachScreenSizeBindsItsOwnVariantWithAllItsViews() throws Exception {
        for (String qualifiers : new String[]{"normal-port", "large-port", "large-land"}) {
            // Set before the activity is built, so that its resources, and therefore the layout
            // folder chosen, follow these qualifiers.
            RuntimeEnvironment.setQualifiers(qualifiers);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Passed as the parent with attachToParent false, so layout params resolve without the
            // views being added to it.
            FrameLayout parent = new FrameLayout(activity);
            for (Object[] layout : LAYOUTS) {
                // Skips the resource id and binding name, leaving only the folder names.
                List<Object> folders = Arrays.asList(layout).subList(2, layout.length);
                // Picks the most specific folder the layout has. large-land prefers
                // layout-large-land, then layout-large; large-port takes layout-large; normal-port
                // always takes layout. For example, fragment_my_deliveries on large-land has no
                // layout-large-land and falls back to layout-large, while fragment_settings on
                // large-port has no layout-large and gets layout.
                String folder = qualifiers.equals("large-land") && folders.contains("layout-large-land") ? "layout-large-land"
                        : qualifiers.startsWith("large") && folders.contains("layout-large") ? "layout-large" : "layout";
                // Folder names map to class suffixes: layout to Impl, layout-large to LargeImpl
                // and layout-large-land to LargeLandImpl. The fragment_settings example above
                // therefore expects FragmentSettingsBindingImpl.
                String impl = layout[1] + (folder.equals("layout") ? "Impl" : folder.equals("layout-large") ? "LargeImpl" : "LargeLandImpl");

                ViewDataBinding binding = DataBindingUtil.inflate(inflater, (int) layout[0], parent, false);
                binding.executePendingBindings();

                String where = qualifiers + " " + layout[1];
                assertEquals(where, impl, binding.getClass().getSimpleName());
                // Walks from the Impl's superclass up to, but not including, ViewDataBinding,
                // checking the fields declared by each class in between.
                for (Class<?> c = binding.getClass().getSuperclass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Nested bindings count too, so a field holding an included layout's
                        // binding must also be set.
                        boolean view = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                        if (view && Modifier.isPublic(field.getModifiers()) && !ABSENT_IN_SOME_VARIANTS.contains(field.getName())) {
                            // Only public fields are read, so no setAccessible call is needed. A
                            // null here means the inflated variant lacks a view with that id.
                            assertNotNull(where + "." + field.getName(), field.get(binding));
                        }
                    }
                }
            }
        }
    }
}
