// Stand-in for androidx.viewbinding.ViewBinding, written for this app; not the real library.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding class: gives the root view of the layout it binds. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
