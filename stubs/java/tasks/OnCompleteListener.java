package tasks;

/** Stand-in for com.google.android.gms.tasks.OnCompleteListener. */
public interface OnCompleteListener {
    void onComplete(Task task);
}
