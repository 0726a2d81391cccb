package app.ads;

/**
 * Runnable that hands its owner to AdPreloader.runTask.
 */
public final class ManagerRunnable
        implements Runnable
{
    public final AdPreloader owner;
    public ManagerRunnable(AdPreloader owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        AdPreloader.runTask(this.owner);
    }
}
