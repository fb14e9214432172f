package app.util;

import q5.de2;
import q5.i91;
import q5.q50;
import q5.sx;

/**
 * A fixed-capacity stack: acquire takes the most recently released item, and release pushes onto
 * the top.
 */
public class SimplePool implements Pool, i91 {
    // Backing array of the pool, or another object when built with the two-argument constructor.
    public final Object items;
    public int size;

    public SimplePool(Object items, int size){
        this.items = items;
        this.size = size;
    }

    public SimplePool(int maxSize){
        if (maxSize <=0 ){
            throw  new IllegalArgumentException("The max pool size must be > 0");
        }

        this.items = new Object[maxSize];
    }

    @Override
    public Object acquire(){
        int size = this.size;
        if (size > 0){
            int index = size -1;
            Object array = this.items;
            Object instance = ((Object[]) array)[index];
            ((Object[]) array)[index] = null;
            this.size = size - 1;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(Object instance){
        boolean inList = false;
        int i = 0;
        int size = this.size;

        while (i < size){
            // Compares by identity, not equals: releasing the same object twice throws, while a
            // distinct but equal object is accepted.
            if (((Object[]) this.items)[i] == instance){
                inList = true;
                break;
            }
            i++;
        }

        if (inList){
            throw new IllegalStateException("Already in the pool!");
        }

        Object array = this.items;
        // When the pool is full the instance is not stored and false is returned.
        if ( size < ((Object[]) array).length ){
            ((Object[]) array)[size] = instance;
            this.size = size + 1;
            return true;
        }
        return false;
    }

    public String getLabel(){
        // Works only when built with the two-argument constructor around such an object; acquire
        // and release need the array form instead.
        q50 labelSource = (q50)this.items;
        return labelSource.t;
    }

    @Override
    public void h(Object digester){
        de2 source = (de2)this.items;
        int lzwCode = this.size;
        sx target = (sx)digester;
        target.q0(source.l, lzwCode);
    }
}
