/*
 * Maps this module's layout resource ids to the binding classes that bind them, and translates
 * between layout tags, layout ids and binding variable ids. A static table turns each R.layout id
 * into a small local code. getDataBinder switches on that code, checks the root view's tag and
 * builds the matching binding. getLayoutId and convertBrIdToString read two nested static tables,
 * and collectDependencies names two further mappers.
 */
package eu.normelio.module.journeycamera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import eu.normelio.module.journeycamera.databinding.CloudPromptFragmentBindingImpl;
import eu.normelio.module.journeycamera.databinding.GalleryListHeaderViewBindingImpl;
import eu.normelio.module.journeycamera.databinding.GalleryListViewItemBindingImpl;
import eu.normelio.module.journeycamera.databinding.ItemViewMediaFileBindingImpl;
import eu.normelio.module.journeycamera.databinding.ItemViewerFragmentBindingImpl;
import eu.normelio.module.journeycamera.databinding.JourneycameraActivityBindingImpl;
import eu.normelio.module.journeycamera.databinding.JourneycameraFragmentBindingImpl;
import eu.normelio.module.journeycamera.databinding.MediaFileDetailFragmentBindingImpl;
import eu.normelio.module.journeycamera.databinding.PermissionFragmentBindingImpl;
import eu.normelio.module.journeycamera.databinding.ViewStickyHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout codes run from 1 to 10 and none is 0, because 0 is what the lookup table
     * returns for an id it does not hold, which getDataBinder reads as "not one of this module's
     * layouts".
     */
    private static final int LAYOUT_CLOUDPROMPTFRAGMENT = 1;

    private static final int LAYOUT_GALLERYLISTHEADERVIEW = 2;

    private static final int LAYOUT_GALLERYLISTVIEWITEM = 3;

    private static final int LAYOUT_ITEMVIEWMEDIAFILE = 4;

    private static final int LAYOUT_ITEMVIEWERFRAGMENT = 5;

    private static final int LAYOUT_JOURNEYCAMERAACTIVITY = 6;

    private static final int LAYOUT_JOURNEYCAMERAFRAGMENT = 7;

    private static final int LAYOUT_MEDIAFILEDETAILFRAGMENT = 8;

    private static final int LAYOUT_PERMISSIONFRAGMENT = 9;

    private static final int LAYOUT_VIEWSTICKYHEADER = 10;

    /**
     * Keyed by R.layout id, valued by the local codes above; sized for exactly the ten layouts
     * registered below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        // Adding a layout needs an entry here, a matching case in getDataBinder and a tag in
        // InnerLayoutIdLookup, or its binding will never be built or found by tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.cloud_prompt_fragment, LAYOUT_CLOUDPROMPTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.gallery_list_header_view, LAYOUT_GALLERYLISTHEADERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.gallery_list_view_item, LAYOUT_GALLERYLISTVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.item_view_media_file, LAYOUT_ITEMVIEWMEDIAFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.item_viewer_fragment, LAYOUT_ITEMVIEWERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.journeycamera_activity, LAYOUT_JOURNEYCAMERAACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.journeycamera_fragment, LAYOUT_JOURNEYCAMERAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.media_file_detail_fragment, LAYOUT_MEDIAFILEDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.permission_fragment, LAYOUT_PERMISSIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eu.normelio.module.journeycamera.R.layout.view_sticky_header, LAYOUT_VIEWSTICKYHEADER);
    }

    /**
     * Returns a new list on each call naming the base adapters' mapper and the cevtlibrary mapper,
     * so layouts and variable ids defined in those libraries can be resolved as well as this
     * module's.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eu.normelio.cevtlibrary.DataBinderMapperImpl());
        return result;
    }

    /**
     * For example, R.layout.permission_fragment maps to code 9; the root view's tag must then
     * equal "layout/permission_fragment_0" and a PermissionFragmentBindingImpl is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so any layout not registered here skips
        // the whole block and ends in a null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked before the switch, so a known layout whose root view has no tag
            // fails with a RuntimeException rather than the per-layout IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CLOUDPROMPTFRAGMENT: {
                    // The tag must match exactly, suffix included; a view whose tag names another
                    // layout or variant is rejected with an exception rather than given a null
                    // binding.
                    if("layout/cloud_prompt_fragment_0".equals(tag)) {
                        return new CloudPromptFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cloud_prompt_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_GALLERYLISTHEADERVIEW: {
                    if("layout/gallery_list_header_view_0".equals(tag)) {
                        return new GalleryListHeaderViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_list_header_view is invalid. Received: " + tag);
                }
                case  LAYOUT_GALLERYLISTVIEWITEM: {
                    if("layout/gallery_list_view_item_0".equals(tag)) {
                        return new GalleryListViewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_list_view_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWMEDIAFILE: {
                    if("layout/item_view_media_file_0".equals(tag)) {
                        return new ItemViewMediaFileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_media_file is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWERFRAGMENT: {
                    if("layout/item_viewer_fragment_0".equals(tag)) {
                        return new ItemViewerFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_viewer_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_JOURNEYCAMERAACTIVITY: {
                    if("layout/journeycamera_activity_0".equals(tag)) {
                        return new JourneycameraActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for journeycamera_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_JOURNEYCAMERAFRAGMENT: {
                    if("layout/journeycamera_fragment_0".equals(tag)) {
                        return new JourneycameraFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for journeycamera_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_MEDIAFILEDETAILFRAGMENT: {
                    if("layout/media_file_detail_fragment_0".equals(tag)) {
                        return new MediaFileDetailFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for media_file_detail_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PERMISSIONFRAGMENT: {
                    if("layout/permission_fragment_0".equals(tag)) {
                        return new PermissionFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for permission_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSTICKYHEADER: {
                    if("layout/view_sticky_header_0".equals(tag)) {
                        return new ViewStickyHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_sticky_header is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts this mapper does not register.
        return null;
    }

    /**
     * Reverse of the tag check above: a tag such as "layout/view_sticky_header_0" yields
     * R.layout.view_sticky_header.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag would fail the HashMap lookup's intent, so it is answered with 0 at once, the
        // same value returned for an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up InnerBrLookup, so 0 gives "_all" and 1 gives "mediaviewmodel"; any other id gives
     * null, as SparseArray.get returns null for missing keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns null for a null or empty array. For a registered layout it throws if the first view
     * carries no tag and otherwise also returns null; no binding is built from several root views
     * here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Holds the names of binding variable ids by their numeric value, read only by
     * convertBrIdToString.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "mediaviewmodel");
        }

        private InnerBrLookup() { }
    }

    /**
     * Maps each layout tag string to its R.layout id for getLayoutId; the tag strings must stay
     * identical to those compared in getDataBinder, or a tag would resolve to a layout whose
     * binding then rejects it.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/cloud_prompt_fragment_0", eu.normelio.module.journeycamera.R.layout.cloud_prompt_fragment);
            sKeys.put("layout/gallery_list_header_view_0", eu.normelio.module.journeycamera.R.layout.gallery_list_header_view);
            sKeys.put("layout/gallery_list_view_item_0", eu.normelio.module.journeycamera.R.layout.gallery_list_view_item);
            sKeys.put("layout/item_view_media_file_0", eu.normelio.module.journeycamera.R.layout.item_view_media_file);
            sKeys.put("layout/item_viewer_fragment_0", eu.normelio.module.journeycamera.R.layout.item_viewer_fragment);
            sKeys.put("layout/journeycamera_activity_0", eu.normelio.module.journeycamera.R.layout.journeycamera_activity);
            sKeys.put("layout/journeycamera_fragment_0", eu.normelio.module.journeycamera.R.layout.journeycamera_fragment);
            sKeys.put("layout/media_file_detail_fragment_0", eu.normelio.module.journeycamera.R.layout.media_file_detail_fragment);
            sKeys.put("layout/permission_fragment_0", eu.normelio.module.journeycamera.R.layout.permission_fragment);
            sKeys.put("layout/view_sticky_header_0", eu.normelio.module.journeycamera.R.layout.view_sticky_header);
        }

        /**
         * The private constructor keeps this holder of static data from being instantiated.
         */
        private InnerLayoutIdLookup() { }
    }
}
