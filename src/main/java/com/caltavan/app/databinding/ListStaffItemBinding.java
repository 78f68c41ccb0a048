/*
 * Builds a typed holder for the list_staff_item layout: a FrameLayout root wrapping a
 * ShapeLinearLayout container and three required TextViews. inflate creates the tree unattached,
 * optionally adds it to a parent, and passes it to bind. bind checks the container first and then
 * the three text views. It builds the binding only when all four exist, and otherwise throws with
 * the name of the first missing id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

/**
 * ViewBinding 类，对应布局文件：list_staff_item.xml
 * <p>
 * 该类用于绑定 `list_staff_item` 布局，并通过 ViewBinding 访问布局中的视图。
 * ViewBinding 允许开发者在代码中直接引用布局中的视图，而无需使用 `findViewById` 方法，提高了性能和代码的类型安全性。
 * </p>
 */
public final class ListStaffItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView; // 根布局，即布局中顶层的 View (FrameLayout)

    @NonNull
    public final ShapeLinearLayout layoutItem; // 布局项（ShapeLinearLayout）视图

    @NonNull
    public final TextView staffFlag; // 员工标志 TextView，对应布局文件中的 `staff_flag` 视图

    @NonNull
    public final TextView staffName; // 员工名称 TextView，对应布局文件中的 `staff_name` 视图

    @NonNull
    public final TextView staffPhone; // 员工电话 TextView，对应布局文件中的 `staff_phone` 视图

    // 构造函数，私有化以防止外部直接实例化
    private ListStaffItemBinding(@NonNull FrameLayout rootView, @NonNull ShapeLinearLayout layoutItem,
                                 @NonNull TextView staffFlag, @NonNull TextView staffName,
                                 @NonNull TextView staffPhone) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.staffFlag = staffFlag;
        this.staffName = staffName;
        this.staffPhone = staffPhone;
    }

    // 获取根布局视图，返回根布局的 View 对象
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    // 重载方法，通过 LayoutInflater 填充布局
    @NonNull
    public static ListStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent. The root's layout_ attributes are not applied until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    // 填充布局，并可选地将其添加到父容器
    @NonNull
    public static ListStaffItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here. Attaching manually below keeps the value returned by
        // inflate as the new FrameLayout, which bind then casts.
        View root = inflater.inflate(R.layout.list_staff_item, parent, false);
        if (attachToParent) {
            parent.addView(root); // 如果 attachToParent 为 true，则将视图添加到父容器中
        }
        return bind(root); // 绑定已填充的视图
    }

    // 方法用于绑定已填充的布局视图
    @NonNull
    public static ListStaffItemBinding bind(@NonNull View rootView) {
        // After a break, id names the failing lookup. For example, with layoutItem and staff_flag
        // found but staff_name absent, the message reports R.id.staff_name.
        int id;
        missingId: {
            // 获取 `layoutItem` 视图的引用
            id = R.id.layoutItem;
            // findViewById is generic, so the ShapeLinearLayout type is checked only at this
            // assignment. A view of another class under this id throws ClassCastException instead
            // of taking the missing-view path.
            ShapeLinearLayout layoutItem = rootView.findViewById(id);
            if (layoutItem == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 获取 `staff_flag` 视图的引用
            id = R.id.staff_flag;
            TextView staffFlag = rootView.findViewById(id);
            if (staffFlag == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 获取 `staff_name` 视图的引用
            id = R.id.staff_name;
            TextView staffName = rootView.findViewById(id);
            if (staffName == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 获取 `staff_phone` 视图的引用
            id = R.id.staff_phone;
            TextView staffPhone = rootView.findViewById(id);
            if (staffPhone == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 返回绑定对象
            return new ListStaffItemBinding((FrameLayout) rootView, layoutItem, staffFlag, staffName, staffPhone);
        }

        // 遇到缺少视图时，抛出异常提示哪一个视图缺失
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
