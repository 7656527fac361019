// Stand-in for Mob's SDK (a sign-in/SMS service that can't be had here): an operation's outcome.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
