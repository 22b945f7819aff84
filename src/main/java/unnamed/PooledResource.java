/*
 * Wraps a Glide Resource in a recyclable holder drawn from a thread-safe pool. obtain leaves the
 * holder locked. A recycle call while it is locked only marks it, and the wrapped resource is
 * recycled and the holder returned to the pool when unlock follows. If the holder is already
 * unlocked, recycle does both at once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

final class PooledResource<Z> implements FactoryPools.Poolable, Resource<Z> {
    /**
     * FactoryPools.threadSafe keeps up to 20 released holders and creates new ones through this
     * factory when it is empty.
     */
    private static final Pools.Pool<PooledResource<?>> pool = FactoryPools.threadSafe(20,
            new FactoryPools.Factory<PooledResource<?>>() {
                @Override
                public PooledResource<?> create() {
                    return newInstance();
                }

                public PooledResource<?> newInstance(){
                    return new PooledResource<>();
                }
            });
    private final StateVerifier stateVerifier = StateVerifier.newInstance();
    private Resource<Z> resource;
    private boolean isLocked;
    private boolean isRecycled;

    @NonNull
    @SuppressWarnings("unchecked")
    static <Z> PooledResource<Z> obtain(Resource<Z> resource){
        // checkNotNull throws if the pool hands back null, so a returned holder always has its
        // resource set.
        PooledResource<Z> result = (PooledResource<Z>) Preconditions.checkNotNull(pool.acquire());
        result.setResource(resource);
        return result;
    }

    private void setResource(Resource<Z> resource){
        this.isRecycled = false;
        this.isLocked = true;
        this.resource = resource;
    }

    private void release(){
        // Clearing the reference before pooling stops an idle holder from keeping the recycled
        // resource reachable.
        resource = null;
        pool.release(this);
    }

    synchronized void unlock(){
        stateVerifier.throwIfRecycled();
        // unlock may run only once per obtain; a second call throws.
        if(!isLocked){
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if(isRecycled){
            recycle();
        }
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        // A recycle requested during the locked window is deferred, and unlock completes it.
        if(!isLocked){
            resource.recycle();
            release();
        }
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
