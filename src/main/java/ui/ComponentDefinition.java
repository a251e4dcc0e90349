/*
 * Mutable description of a component: its owner, name and scope, plus three collections typed as
 * Serializable. addDependency casts providedInterfaces and dependencies to HashSet, so both must
 * hold HashSets first; the no-argument constructor leaves them null.
 */
package ui;

import com.google.firebase.components.Dependency;

import java.io.Serializable;
import java.util.HashSet;

public final class ComponentDefinition {

    public Object owner;
    public String name;
    public int scope;
    public Serializable providedInterfaces;
    public Serializable dependencies;
    public Serializable extras;

    public ComponentDefinition(int scope) {
        this.scope = scope;
    }

    /**
     * Rejects any dependency on an interface this component itself provides.
     */
    public void addDependency(Dependency dep) {
        if (((HashSet) providedInterfaces).contains(dep.getInterface())) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        ((HashSet) dependencies).add(dep);
    }

    public ComponentDefinition() {}
}
