/*
 * Stand-in for the Android support library's Fragment, under the obfuscated names that the
 * code calls. Each short name maps onto the framework's own fragment (a DialogFragment, which
 * acts as a plain fragment in a container and as a dialog when shown); the framework does the work.
 */
package android.support.v4.b;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends DialogFragment {

    @Override
    public final void onAttach(Context context) {
        a(context);
    }

    /** onAttach */
    public void a(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        d();
    }

    /** onDetach */
    public void d() {
        super.onDetach();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        e();
    }

    /** onStart */
    public void e() {
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        g();
    }

    /** onDestroyView */
    public void g() {
        super.onDestroyView();
    }

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public final Bundle i() {
        return getArguments();
    }

    /** getContext */
    public final Context j() {
        return getContext();
    }

    /** getActivity */
    public final Activity k() {
        return getActivity();
    }
}
