package com.example.jiolivsample

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment whose content is the view binding that inflateBinding returns; the binding is
 * cleared with the view, like BaseBindingActivity does for activities.
 */
abstract class BaseFragment<Binding : ViewBinding> : DialogFragment() {

    private var _binding: Binding? = null
    val binding: Binding get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater): Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
