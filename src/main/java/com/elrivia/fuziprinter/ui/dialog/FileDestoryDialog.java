/*
 * Shows a static dialog whose content comes entirely from its layout; it binds no views and sets
 * up no behaviour.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class FileDestoryDialog extends BaseDialogFragment{
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_file_destory;
    }

    @Override
    protected void initView(View view) {

    }


}
