package unnamed;

import android.view.ViewGroup;

import androidx.transition.R;

/**
 * Holds a scene root and an action that runs when this scene is exited while it is
 * still the current scene of that root. The current scene is stored as a tag on the
 * scene root.
 */
public class Scene {
    public ViewGroup sceneRoot;

    /**
     * Runs the stored action if this scene is the current scene of its scene root.
     */
    public void exit() {
        // The check is by identity, so exit does nothing when the root holds no scene or a
        // different scene has been stored since this one. sceneRoot must be set before exit is
        // called.
        if (getCurrentScene(sceneRoot) == this) {
            if (enterAction != null) {
                enterAction.run();
            }
        }
    }

    /**
     * Stores the given scene as the current scene of the given ViewGroup.
     *
     * @param sceneRoot The ViewGroup the scene is associated with.
     * @param scene The Scene which is set as the current scene.
     */
    public static void setCurrentScene(ViewGroup sceneRoot, Scene scene) {
        // This replaces any scene stored earlier on this root. Storing null clears it, so a later
        // exit of the old scene does nothing.
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    /**
     * Gets current scene which is associated with the given ViewGroup.
     *
     * @param sceneRoot The ViewGroup the scene is associated with.
     * @return The {@link Scene} which is associated with the sceneRoot. Returns {@code null} if
     *         no scene is associated with the sceneRoot.
     */
    public static Scene getCurrentScene(ViewGroup sceneRoot) {
        return (Scene) sceneRoot.getTag(R.id.transition_current_scene);
    }

    public Runnable enterAction;
}
