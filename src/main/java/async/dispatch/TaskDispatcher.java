package async.dispatch;

import java.util.concurrent.Executor;

public interface TaskDispatcher {

    /**
     * Runs the given task by way of the supplied executor.
     */
    void execute(Executor executor, TaskCallback task);

}
