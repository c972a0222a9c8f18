// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marker for activities that opt out of adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
