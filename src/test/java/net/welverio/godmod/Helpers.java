package net.welverio.godmod;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.welverio.godmod.energy.CapabilityDivineEnergy;
import net.welverio.godmod.energy.IDivineEnergy;

/** Small helpers shared by the tests. */
final class Helpers {
    private Helpers() {
    }

    static IDivineEnergy energy(EntityPlayer player) {
        return player.getCapability(CapabilityDivineEnergy.DIVINE_ENERGY, null);
    }

    static List<String> texts(List<ITextComponent> messages) {
        return messages.stream().map(ITextComponent::getUnformattedText).collect(Collectors.toList());
    }
}
