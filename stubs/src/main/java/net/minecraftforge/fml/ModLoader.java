// Stand-in for Forge's mod loading: sets the dist, builds the mod on its mod bus and posts the mod-bus setup events.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ModLoader {
    /**
     * Loads one mod on the calling thread; unlike Forge, this stub never posts
     * FMLCommonSetupEvent.
     */
    public static void load(Dist dist, Class<?> modClass) throws ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        modClass.getConstructor().newInstance();
        EventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.post(new RegistryEvent.Register());
        bus.post(new RegisterCapabilitiesEvent());
        bus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            bus.post(setup);
            setup.runWork();
            bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            bus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }
}
