package listeners;

import androidx.lifecycle.Observer;

/** An observer that does nothing (BottomNaviActivity's cart stream). */
@SuppressWarnings("rawtypes")
public final class EmptyObserver implements Observer {
    public static final EmptyObserver INSTANCE = new EmptyObserver();

    private EmptyObserver() {
    }

    @Override
    public void onChanged(Object value) {
    }
}
