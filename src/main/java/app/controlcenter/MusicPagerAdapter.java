package app.controlcenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import t1.a_2;

/**
 * Pages five fragments. Each is tagged "android:switcher:<containerId>:<position>", so a page the
 * manager already holds is found and reused instead of recreated.
 */
public final class MusicPagerAdapter extends a_2 {

    public final FragmentManager fragmentManager;
    public BackStackRecord currentTransaction = null;
    public Fragment currentPrimaryItem = null;
    public boolean inTransaction;

    public MusicPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final int c() {
        return 5;
    }

    @Override
    public final void k(@NonNull ViewGroup container) {
        // The container id is part of every fragment tag and the transaction target, so a
        // container without an id is rejected.
        if (container.getId() != View.NO_ID) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    @Override
    public final Object e(@NonNull ViewGroup container, final int position) {
        // One transaction is opened lazily and shared by all add and detach calls until b()
        // commits it.
        if (this.currentTransaction == null) {
            final FragmentManager fragmentManager = this.fragmentManager;
            this.currentTransaction = new BackStackRecord(fragmentManager);
        }
        Fragment fragment = this.fragmentManager.B("android:switcher:" + container.getId() + ":" + position);
        if (fragment != null) {
            // re-attach the fragment that is already known to the manager
            final BackStackRecord currentTransaction = this.currentTransaction;
            currentTransaction.b(new q0_2(7, fragment));
        } else {
            // Positions 0 to 4 match the count of 5. Any other position falls back to the player
            // page.
            switch (position) {
                case 0: {
                    fragment = new MusicPlayerFragment();
                    break;
                }
                case 1: {
                    fragment = new PanelFragment();
                    break;
                }
                case 2: {
                    fragment = new DialPadFragment();
                    break;
                }
                case 3: {
                    fragment = new QuotesFragment();
                    break;
                }
                case 4: {
                    fragment = new AddNoteFragment();
                    break;
                }
                default: {
                    fragment = new MusicPlayerFragment();
                    break;
                }
            }
            this.currentTransaction.e(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position, 1);
        }
        // Every page other than the current primary one gets the same false state that i() applies
        // to a page losing primary status.
        if (fragment != this.currentPrimaryItem) {
            if (fragment.G) {
                fragment.G = false;
            }
            fragment.L(false);
        }
        return fragment;
    }

    @Override
    public final void a(@NonNull ViewGroup container, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.currentTransaction == null) {
            final FragmentManager fragmentManager = this.fragmentManager;
            this.currentTransaction = new BackStackRecord(fragmentManager);
        }
        final BackStackRecord currentTransaction = this.currentTransaction;
        final FragmentManager mFragmentManager = fragment.w;
        // A fragment held by a different FragmentManager cannot be detached through this
        // transaction.
        if (mFragmentManager != null && mFragmentManager != currentTransaction.p) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        // detach the fragment
        currentTransaction.b(new q0_2(6, fragment));
        // Forgetting the detached fragment stops i() from later resetting a page that is no longer
        // attached.
        if (fragment.equals(this.currentPrimaryItem)) {
            this.currentPrimaryItem = null;
        }
    }

    @Override
    public final void i(Object object) {
        Fragment fragment = (Fragment) object;
        Fragment currentPrimaryItem = this.currentPrimaryItem;
        // Calling this again with the same fragment does nothing.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                if (currentPrimaryItem.G) {
                    currentPrimaryItem.G = false;
                }
                currentPrimaryItem.L(false);
            }
            if (!fragment.G) {
                fragment.G = true;
            }
            fragment.L(true);
            this.currentPrimaryItem = fragment;
        }
    }

    @Override
    public final void b() {
        BackStackRecord currentTransaction = this.currentTransaction;
        if (currentTransaction != null) {
            // A nested call made while a commit is running skips committing but still drops the
            // transaction. If the commit throws, finally clears the flag and the exception skips
            // the reset below, so the transaction stays pending.
            if (!this.inTransaction) {
                try {
                    this.inTransaction = true;
                    if (currentTransaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    currentTransaction.p.y(currentTransaction, true);
                } finally {
                    this.inTransaction = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final boolean f(@NonNull View view, Object object) {
        return ((Fragment) object).J == view;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
    }
}
