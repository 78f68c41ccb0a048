// Stand-in for AutoSize's CancelAdapt: marks an activity that keeps the system's own density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
