/*
 * Runnable that, when run, reaches through the delete-card listener to that listener's own owner
 * and asks it to refresh its list.
 */
package app.ObviVik;

public class RefreshRunnable implements Runnable{

    public final DeleteCardClickListener owner;

    /**
     * Constructor
     */
    public RefreshRunnable(DeleteCardClickListener owner){

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.owner.refreshList();
    }
}
