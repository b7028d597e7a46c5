/*
 * Inflates the emoji reaction user list layout into a parent and binds its TabLayout, the
 * FrameLayout panel around it and a ViewPager2. inflate looks them up in that order: tab layout,
 * panel, pager. The first one that is absent stops the build with a NullPointerException naming
 * its id. The root is not stored.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.normelio.prod.normelio_app_android.R;

import androidx.viewbinding.ViewBindings;
import views.LayoutBinding;

public final class EmojiReactionUserListBinding implements LayoutBinding {

    public final ViewPager2 emojiUserPager;

    public final TabLayout tabLayout;

    public final FrameLayout tabPanel;

    /**
     * The parameter order differs from the field order, so callers must pass the tab layout, then
     * the panel, then the pager.
     */
    public EmojiReactionUserListBinding(TabLayout tabLayout, FrameLayout tabPanel, ViewPager2 emojiUserPager) {
        this.tabLayout = tabLayout;
        this.tabPanel = tabPanel;
        this.emojiUserPager = emojiUserPager;
    }

    /**
     * Inflating with the parent supplies layout params for the root from that parent; addView then
     * attaches the view before any child is looked up.
     */
    public static EmojiReactionUserListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sb_view_emoji_reaction_user_list, parent, false);
        parent.addView(view);
        // i always holds the id currently being looked up; for example, a layout lacking
        // vpEmojiReactionUserList fails after tabLayout and tabLayoutPanel were found, with i
        // still set to the pager's id.
        int i = R.id.tabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
        if (tabLayout != null) {
            i = R.id.tabLayoutPanel;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.vpEmojiReactionUserList;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                if (viewPager2 != null) {
                    // The root view must be a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new EmojiReactionUserListBinding(tabLayout, frameLayout, viewPager2);
                }
            }
        }
        // The message uses getResourceName on i, so it reads the id's name rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
