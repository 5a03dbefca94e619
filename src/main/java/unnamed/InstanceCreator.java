/*
 * A generic factory whose create call may fail with IllegalAccessException or
 * InstantiationException.
 */
package unnamed;

public abstract interface InstanceCreator<T>
{
  public abstract T create()
    throws IllegalAccessException, InstantiationException;
}
