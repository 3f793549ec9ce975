// Stand-in for Forge's Event: the base of every posted event, cancelable.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be canceled here, while Forge throws when an event not marked cancelable is
     * canceled.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
