package app.registry;

import android.content.Context;
import android.content.Intent;

import b6.k0;

import f6.i_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import l5.g_2;

import n7.s1_2;
import n7.x_2;

import s7.q;
import s7.s_2;
import s7.t_2;

public class IntentTaskWrapper implements t_2, f6.a_2 {
    // Their contents depend on the constructor used: a context and intent, two providers, or a cache.
    public Object ui;
    public Object intent;

    public IntentTaskWrapper(int kind) {
        // Any kind other than 1 creates the reference and map. Kind 1 leaves both fields null.
        if (kind != 1) {
            this.ui = new AtomicReference<>();
            this.intent = new s.a_2<>();
            return;
        }
    }

    public IntentTaskWrapper(Object context, Object intent) {
        this.ui = context;
        this.intent = intent;
    }

    @Override
    public Object zza_2() {
        Object task = ((t_2) ui).zza_2();
        q lazyProvider = s_2.a((t_2) intent);
        return new s1_2((x_2) task, lazyProvider);
    }

    @Override
    public Object e(i_2 task){
        Context context = (Context) ui;
        Intent intentValue = (Intent) intent;
        Object lock = i8.b_2.c;
        // The task is replaced only when g_2.a() holds and its k() value is 402. Otherwise it is
        // returned unchanged.
        if(g_2.a() && ((Integer)task.k()).intValue() == 402) {
            i_2 boundTask = i8.b_2.a(context, intentValue);
            Executor executor = i8.d_2.a;
            // Runnable::run runs the continuation directly on whichever thread completes the task.
            task = boundTask.g(Runnable::run, k0.r);
        }

        return task;
    }
}
