/*
 * Shows an activity whose content comes from TextImageItemBinding, which it hands to
 * BaseBindingActivity through inflateBinding; onCreate only calls the base class.
 */
package com.example.jiolivsample.appconfig.view

import android.os.Bundle
import android.view.LayoutInflater
import app.common.BaseBindingActivity
import app.ui.binding.TextImageItemBinding

class MaintenanceActivity : BaseBindingActivity<TextImageItemBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): TextImageItemBinding {
        return TextImageItemBinding.inflate(inflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
