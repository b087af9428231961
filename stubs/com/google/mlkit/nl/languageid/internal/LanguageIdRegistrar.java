// Stand-in for com.google.mlkit:language-id (not served by the registries here): registers the
// language-id components (the app's factories in app.langid and app.mlkit.components) with ML
// Kit's component container; named in the manifest's MlKitComponentDiscoveryService meta-data.
package com.google.mlkit.nl.languageid.internal;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import app.langid.internal.DelegatingIdentifier;
import app.langid.internal.IdentifierDelegateComponent;
import app.langid.internal.IdentifierFactory;
import app.langid.internal.LanguageIdentifierComponent;
import app.langid.thick.ThickIdentifierComponent;
import app.mlkit.common.internal.SharedResource;
import app.mlkit.common.internal.SharedResourceHolder;
import app.mlkit.components.InternalRegistrarComponent;
import app.mlkit.components.ModelInternalComponent;

import java.util.Arrays;
import java.util.List;

public class LanguageIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                Component.intoSetBuilder(IdentifierFactory.class)
                        .factory(ThickIdentifierComponent.INSTANCE).build(),
                Component.builder(DelegatingIdentifier.class)
                        .add(Dependency.required(Context.class))
                        .add(Dependency.setOf(IdentifierFactory.class))
                        .factory(IdentifierDelegateComponent.INSTANCE).build(),
                Component.builder(SharedResource.class)
                        .factory(ModelInternalComponent.INSTANCE).build(),
                Component.builder(SharedResourceHolder.class)
                        .add(Dependency.requiredProvider(SharedResource.class))
                        .factory(InternalRegistrarComponent.INSTANCE).build(),
                Component.builder(LanguageIdentifierImpl.o.class)
                        .add(Dependency.required(DelegatingIdentifier.class))
                        .add(Dependency.required(SharedResourceHolder.class))
                        .factory(LanguageIdentifierComponent.INSTANCE).build());
    }
}
