/*
 * Finds the two RecyclerViews by id in a root view and assigns them to the activity's fields, then
 * clears them again on unbind. Unbinding a second time throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SubjectByXBLibCActivity_ViewBinding implements Unbinder {
	private SubjectByXBLibCActivity target;
	
	public SubjectByXBLibCActivity_ViewBinding(SubjectByXBLibCActivity target) {
		// Without an explicit root, the window's decor view is searched, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}
	
	public SubjectByXBLibCActivity_ViewBinding(SubjectByXBLibCActivity target, View source) {
		this.target = target;
		
		target.mClassTypeSelectRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_c_clss_type_ry, "field 'mClassTypeSelectRy'", RecyclerView.class);
		target.classtyprMiddleRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_c_middle_ry, "field 'classtyprMiddleRy'", RecyclerView.class);
	}
	
	@Override
	public void unbind() {
		SubjectByXBLibCActivity target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropping the target first makes any later unbind call throw instead of running again.
		this.target = null;
		
		target.mClassTypeSelectRy = null;
		target.classtyprMiddleRy = null;
	}
}
