package app.mlkit.common.model;

/**
 * Base type of the models a ModelManager.Registration is keyed by.
 */
public abstract class Model {
}
