/*
 * Holds the name of this package's custom C2D_MESSAGE permission.
 */
package org.valtebex.strawberry;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "org.valtebex.strawberry.permission.C2D_MESSAGE";
    }
}
