/*
 * Creates instances without running constructors by invoking one reflected Method. The arguments
 * depend on the kind fixed by the public constructor that was used.
 */
package app.core;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Method;

/**
 * One way of creating an object without running its constructors, picked by the constructor used:
 * Unsafe.allocateInstance, ObjectStreamClass.newInstance with a constructor id,
 * ObjectInputStream.newInstance, or none (every call fails).
 */
public final class AllocationStrategy extends UnsafeAllocator {
    /**
     * Kind is 0 to 3 and is set only through the public constructors; newInstance uses it to
     * choose the argument shape.
     */
    private final int kind;
    private final Method method;
    private final Object unsafe;
    private final int constructorId;

    public AllocationStrategy(Method allocateInstance, Object unsafe) {
        this(0, allocateInstance, unsafe, 0);
    }

    public AllocationStrategy(Method newInstance, int constructorId) {
        this(1, newInstance, null, constructorId);
    }

    public AllocationStrategy(Method newInstance) {
        this(2, newInstance, null, 0);
    }

    public AllocationStrategy() {
        this(3, null, null, 0);
    }

    private AllocationStrategy(int kind, Method method, Object unsafe, int constructorId) {
        this.kind = kind;
        this.method = method;
        this.unsafe = unsafe;
        this.constructorId = constructorId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T newInstance(Class<T> c) throws Exception {
        switch (this.kind) {
            case 0:
                // Calls the method on the held unsafe object. Exceptions from invoke propagate, as
                // the declared throws Exception allows.
                return (T) this.method.invoke(this.unsafe, c);
            case 1:
                return (T) this.method.invoke(null, c, this.constructorId);
            case 2:
                return (T) this.method.invoke(null, c, Object.class);
            default:
                // Reached by kind 3, which is built without a method, so this strategy fails on
                // every call.
                throw new UnsupportedOperationException("Cannot allocate " + c);
        }
    }
}
