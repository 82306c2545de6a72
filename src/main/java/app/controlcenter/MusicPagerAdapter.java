/*
 * Supplies the five pages of a fragment pager, building a new fragment each time the pager asks
 * for a position; getCount tells the pager how many pages exist and getItem creates the one for a
 * given index.
 */
package app.controlcenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MusicPagerAdapter extends FragmentPagerAdapter {

    public MusicPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @NonNull
    @Override
    public final Fragment getItem(final int position) {
        switch (position) {
            case 0: {
                return new MusicPlayerFragment();
            }
            case 1: {
                return new PanelFragment();
            }
            case 2: {
                return new DialPadFragment();
            }
            case 3: {
                return new QuotesFragment();
            }
            case 4: {
                return new AddNoteFragment();
            }
            // Positions outside 0 to 4 fall back to the music player page instead of returning
            // null, which the @NonNull contract on getItem rules out.
            default: {
                return new MusicPlayerFragment();
            }
        }
    }
}
