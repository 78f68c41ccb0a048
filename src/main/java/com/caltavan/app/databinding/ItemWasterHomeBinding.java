/*
 * Builds a typed holder for the item_waster_home layout, a FrameLayout root with two required
 * TextViews. Both inflate overloads create a fresh view tree and pass it to bind, which looks up
 * each child by id in a fixed order and builds the binding only when both are found. The first
 * missing id ends the lookup and is reported by name in a NullPointerException.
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

import com.caltavan.app.R;

/**
 * ViewBinding 类，对应布局文件：item_waster_home.xml
 * <p>
 * 该类用于绑定 `item_waster_home` 布局，并通过 ViewBinding 访问布局中的视图。
 * ViewBinding 允许开发者在代码中直接引用布局中的视图，而无需使用 `findViewById` 方法，提高了性能和代码的类型安全性。
 * </p>
 */
public final class ItemWasterHomeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView; // 根布局，即布局中顶层的 View (FrameLayout)

    @NonNull
    public final TextView tvWasterCode; // 废物代码 TextView，对应布局文件中的 `tvWasterCode` 视图

    @NonNull
    public final TextView tvWasterName; // 废物名称 TextView，对应布局文件中的 `tvWasterName` 视图

    // 构造函数，私有化以防止外部直接实例化
    private ItemWasterHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvWasterCode, @NonNull TextView tvWasterName) {
        this.rootView = rootView;
        this.tvWasterCode = tvWasterCode;
        this.tvWasterName = tvWasterName;
    }

    // 获取根布局视图，返回根布局的 View 对象
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    // 重载方法，通过 LayoutInflater 填充布局
    @NonNull
    public static ItemWasterHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 填充布局，并可选地将其添加到父容器
    @NonNull
    public static ItemWasterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, even when a parent is given. The parent still
        // supplies layout params, but attaching is done by hand below, so the root handed to bind
        // is the inflated FrameLayout and not the parent.
        View root = inflater.inflate(R.layout.item_waster_home, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, since addView is
            // called on it directly.
            parent.addView(root); // 如果 attachToParent 为 true，则将视图添加到父容器中
        }
        return bind(root); // 绑定已填充的视图
    }

    // 方法用于绑定已填充的布局视图
    @NonNull
    public static ItemWasterHomeBinding bind(@NonNull View rootView) {
        // Records which lookup is in progress, so the throw below names the exact view that
        // failed. If tvWasterCode is found and tvWasterName is not, id still holds
        // R.id.tvWasterName when the block is left.
        int id;
        missingId: {
            // 获取 `tvWasterCode` 视图的引用
            id = R.id.tvWasterCode;
            TextView tvWasterCode = rootView.findViewById(id);
            if (tvWasterCode == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 获取 `tvWasterName` 视图的引用
            id = R.id.tvWasterName;
            TextView tvWasterName = rootView.findViewById(id);
            if (tvWasterName == null) {
                // 如果未找到该视图，抛出异常
                break missingId;
            }

            // 返回绑定对象
            return new ItemWasterHomeBinding((FrameLayout) rootView, tvWasterCode, tvWasterName);
        }

        // 遇到缺少视图时，抛出异常提示哪一个视图缺失
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
