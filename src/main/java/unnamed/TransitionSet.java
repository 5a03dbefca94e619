package unnamed;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A transition that plays its child transitions either together or one after another.
 */
public class TransitionSet extends TransitionValuesHolder {

    /**
     * Children that have not ended yet. attachSetListener sets it to the child count and
     * SetListener counts it down.
     */
    public int remaining;
    public ArrayList<TransitionValuesHolder> transitions = new ArrayList<>();
    public boolean playTogether = true;
    public boolean started = false;

    /**
     * Bit flags for settings made on this set, so addTransition can copy them to children added
     * later. 1 is interpolator, 2 propagation, 4 path motion and 8 epicenter callback.
     */
    public int propagatedFlags = 0; // 0 indicates that no properties have been set.

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (isValidTarget(view)) {
            for(TransitionValuesHolder transition : transitions) {
                if (transition.isValidTarget(transitionValues.view)) {
                    transition.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public void capturePropagationValues(TransitionValues transitionValues) {
        super.capturePropagationValues(transitionValues);
        for (int i = 0, numTransitions = transitions.size(); i < numTransitions; ++i) {
            transitions.get(i).capturePropagationValues(transitionValues);
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (isValidTarget(view)) {
            for(TransitionValuesHolder holder : transitions) {
                if (holder.isValidTarget(transitionValues.view)) {
                    holder.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(holder);
                }
            }
        }
    }

    @Override
    public void pause(View sceneRoot) {
        super.pause(sceneRoot);
        for (int i = 0, numTransitions = transitions.size(); i < numTransitions; ++i) {
            transitions.get(i).pause(sceneRoot);
        }
    }

    @Override
    public void resume(View sceneRoot) {
        super.resume(sceneRoot);
        for (int i = 0, numTransitions = transitions.size(); i < numTransitions; ++i) {
            transitions.get(i).resume(sceneRoot);
        }
    }

    @Override
    public void createAnimators(ViewGroup sceneRoot,
                                   TransitionState startValues,
                                   TransitionState endValues,
                                   ArrayList<TransitionValues> startValuesList,
                                   ArrayList<TransitionValues> endValuesList) {
        // This changes each child's own delay. With a set delay of 100 and a child delay of 50,
        // the child keeps 150 afterwards.
        long startDelay = getStartDelay();
        for (int i = 0, numTransitions = transitions.size(); i < numTransitions; ++i) {
            TransitionValuesHolder childTransition = transitions.get(i);
            // Add the set's start delay to the child's own; in sequence only the first child gets it.
            if (startDelay > 0 && (playTogether || i == 0)) {
                long childStartDelay = childTransition.getStartDelay();
                if (childStartDelay > 0) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            childTransition.createAnimators(sceneRoot, startValues, endValues, startValuesList,
                    endValuesList);

        }
    }

    @Override
    public void start() {
        // An empty set still reports start and then end, so its listeners always get both
        // callbacks.
        if (transitions.isEmpty()) {
            onStart();
            onEnd();
            return;
        }
        // The counter and the shared listener must be in place before any child starts. Otherwise
        // the first child's start or end would be missed.
        attachSetListener();
        if (!playTogether) {
            // Chains the children: the end of child i-1 starts child i. Each link removes itself
            // after firing, so it runs only once.
            for (int i = 1; i < transitions.size(); ++i) {
                final TransitionValuesHolder previousTransition = transitions.get(i - 1);
                final TransitionValuesHolder nextTransition = transitions.get(i);
                previousTransition.addListener(new TransitionListener() {
                    @Override
                    public void onTransitionEnd(TransitionValuesHolder transition) {
                        nextTransition.start();
                        transition.removeListener(this);
                    }
                });
            }
            TransitionValuesHolder firstTransition = transitions.get(0);
            if (firstTransition != null) {
                firstTransition.start();
            }
        } else {
            // Every child starts at once. The set ends when the last of them reports its end.
            for (TransitionValuesHolder child : transitions) {
                child.start();
            }
        }
    }


    /**
     * Returns the number of child transitions in this TransitionSet.
     *
     * @see #addTransition(TransitionValuesHolder)
     */
    public int getTransitionCount() {
        return transitions.size();
    }

    /**
     * TransitionListener used to listen for the transition set events.
     */
    public static class SetListener extends TransitionListener {
        public TransitionSet transitionSet;

        public SetListener(TransitionSet transitionSet) {
            this.transitionSet = transitionSet;
        }

        @Override
        public void onTransitionStart(TransitionValuesHolder transition) {
            // Only the first child to start fires the set's onStart. The flag is cleared when the
            // set ends, so a later run fires it again.
            if (!transitionSet.started) {
                transitionSet.onStart();
                transitionSet.started = true;
            }
        }

        @Override
        public void onTransitionEnd(TransitionValuesHolder transition) {
            // With 3 children, onEnd fires only after the third end. The listener then detaches,
            // so the next start() must attach a new one.
            --transitionSet.remaining;
            if (transitionSet.remaining == 0) {
                // All child trans have ended. Notify set listeners that we are done.
                transitionSet.started = false;
                transitionSet.onEnd();
            }
            transition.removeListener(this);
        }
    }

    public final void attachSetListener() {
        // One shared listener for all children. It counts ends through this set's remaining field.
        TransitionListener listener = new SetListener(this);
        for (TransitionValuesHolder transition : transitions) {
            transition.addListener(listener);
        }
        remaining = transitions.size();
    }

    @Override
    public TransitionValuesHolder clone() {
        // A fresh list keeps the clone from sharing children with this set. Each child is cloned
        // and given the clone as its parent.
        final TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList<>();
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            clone.attachTransition(transitions.get(i).clone());
        }
        return clone;
    }

    @Override
    public TransitionSet addTarget(View target) {
        // Children get the target before the set does.
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).addTarget(target);
        }
        super.addTarget(target);
        return this;
    }

    @Override
    public TransitionSet removeTarget(View target) {
        for (int i = 0; i < transitions.size(); ++i) {
            transitions.get(i).removeTarget(target);
        }
        super.removeTarget(target);
        return this;
    }

    /**
     * Setting a non-negative duration on a TransitionSet causes all of the child
     * transitions (current and future) to inherit this duration.
     *
     * @param duration The length of the animation, in milliseconds.
     * @return This TransitionSet object.
     */
    @Override
    public TransitionSet setDuration(long duration) {
        super.setDuration(duration);
        // Reads the duration stored by super.setDuration. If it is negative, the children keep
        // their own durations.
        if (this.duration >= 0 && transitions != null) {
            final int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; ++i) {
                TransitionValuesHolder transition = transitions.get(i);
                transition.setDuration(duration);
            }
        }
        return this;
    }

    /**
     * Setting an interpolator for a TransitionSet overrides the interpolator for all
     * current child transitions and sets this interpolator on all future child
     * transitions.
     * @param interpolator The time interpolator used by the transition
     * @return This TransitionSet object.
     */
    @Override
    public TransitionSet setInterpolator(TimeInterpolator interpolator) {
        // Records the interpolator so addTransition also applies it to children added later.
        propagatedFlags |= 1;
        if (transitions != null) {
            int numTransitions = transitions.size();
            for (int i = 0; i < numTransitions; ++i) {
                transitions.get(i).setInterpolator(interpolator);
            }
        }
        super.setInterpolator(interpolator);
        return this;
    }

    @Override
    public TransitionSet setStartDelay(long startDelay) {
        super.setStartDelay(startDelay);
        return this;
    }

    /**
     * Adds the given transition to the set of child transitions owned by this TransitionSet.
     * If this set has a non-negative duration, the child inherits it, as it does the
     * interpolator, propagation, path motion and epicenter callback set on this set.
     *
     * @param transition A non-null child transition to add.
     * @see #getTransitionAt(int)
     * @see #getTransitionCount()
     */
    public TransitionSet addTransition(TransitionValuesHolder transition) {
        attachTransition(transition);
        // A child added later takes on the set's non-negative duration and any setting already
        // recorded in propagatedFlags.
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        // 1: interpolator, 2: propagation, 4: path motion, 8: epicenter callback
        if ((propagatedFlags & 1) != 0) {
            transition.setInterpolator(getInterpolator());
        }
        if ((propagatedFlags & 2) != 0) {
            transition.setPropagation(getPropagation());
        }
        if ((propagatedFlags & 4) != 0) {
            transition.setPathMotion(getPathMotion());
        }
        if ((propagatedFlags & 8) != 0) {
            transition.setEpicenterCallback(getEpicenterCallback());
        }
        return this;
    }

    public final void attachTransition(TransitionValuesHolder transition) {
        transitions.add(transition);
        // Every child gets this set as its parent, including children added through clone.
        transition.parent = this;
    }

    /**
     * Returns the child Transition at the specified position in the TransitionSet.
     *
     * @param index The position of the Transition to retrieve.
     *
     * @see #addTransition(TransitionValuesHolder)
     */
    public TransitionValuesHolder getTransitionAt(int index) {
        // An index outside the list gives null, not an exception.
        if (index < 0 || index >= transitions.size()) {
            return null;
        }
        return transitions.get(index);
    }

    /**
     * Sets the play order of this set's child transitions.
     *
     * @param ordering 1 to play transitions sequentially, or
     * 0 to play transitions together.
     *
     * @return This TransitionSet object.
     */
    public TransitionSet setOrdering(int ordering) {
        switch (ordering) {
            case 1:
                playTogether = false;
                break;
            case 0:
                playTogether = true;
                break;
            default:
                // Any value other than 0 or 1 is rejected.
                throw new AndroidRuntimeException("Invalid parameter for TransitionSet " +
                        "ordering: " + ordering);
        }
        return this;
    }

    @Override
    public void setPathMotion(PathMotion pathMotion) {
        super.setPathMotion(pathMotion);
        propagatedFlags |= 4;
        if (transitions != null) {
            for (int i = 0; i < transitions.size(); ++i) {
                transitions.get(i).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public String toStringWithIndent(String indent) {
        String result = super.toStringWithIndent(indent);
        for (int i = 0; i < transitions.size(); ++i) {
            // Each level of nesting indents a child's text two more spaces than its parent.
            result += "\n" + transitions.get(i).toStringWithIndent(indent + "  ");
        }
        return result;
    }

    @Override
    public TransitionSet addListener(TransitionCallback callback) {
        super.addListener(callback);
        return this;
    }

    @Override
    public TransitionSet removeListener(TransitionCallback callback) {
        super.removeListener(callback);
        return this;
    }

    @Override
    public void setPropagation(TransitionPropagation propagation) {
        super.setPropagation(propagation);
        // Records the propagation so children added later inherit it.
        propagatedFlags |= 2;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).setPropagation(propagation);
        }
    }

    @Override
    public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        super.setEpicenterCallback(epicenterCallback);
        // Records the epicenter callback so children added later inherit it.
        propagatedFlags |= 8;
        int numTransitions = transitions.size();
        for (int i = 0; i < numTransitions; ++i) {
            transitions.get(i).setEpicenterCallback(epicenterCallback);
        }
    }
}
