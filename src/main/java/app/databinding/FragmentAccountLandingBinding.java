package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_account_landing: the profile header row (the included
 * lynk_co_big_list_item_view) and the four menu lists, top to bottom: membership
 * (top_list), account one (middle_list), account two (bottom_list), account three (end_list).
 */
public abstract class FragmentAccountLandingBinding extends ViewDataBinding {
    public final RecyclerView accountListOne;
    public final RecyclerView accountListThree;
    public final RecyclerView accountListTwo;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageTextRowBaseBinding listItem;
    public final RecyclerView membershipList;

    public FragmentAccountLandingBinding(Object bindingComponent, View root, RecyclerView accountListTwo,
            RecyclerView accountListThree, CoordinatorLayout coordinatorLayout, RecyclerView accountListOne,
            ImageTextRowBaseBinding listItem, RecyclerView membershipList) {
        // One observed local field: the included header row, watched at local field id 0.
        super(bindingComponent, root, 1);
        this.accountListTwo = accountListTwo;
        this.accountListThree = accountListThree;
        this.coordinatorLayout = coordinatorLayout;
        this.accountListOne = accountListOne;
        this.listItem = listItem;
        this.membershipList = membershipList;
    }
}
