/*
 * An item whose stack tag stores a memory id as a string under KEY_MEMORY; createMemoryFragment
 * and writeMemoryFragment write it, and getMemoryId reads it back. The creative listing, the use
 * action and the tooltip all depend on that id. On use, a server player whose capability has the
 * id unlocked is sent a packet to open the display for it; otherwise the input menu opens.
 */
package zalvabex.item;

import zalvabex.AAURegistry;
import zalvabex.ZalvaBex;
import zalvabex.network.AAUNetwork;
import zalvabex.network.ClientBoundOpenMemoryGuiPacket;
import zalvabex.util.memory.Memory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public class MemoryFragmentItem extends Item
{
	public static final String KEY_MEMORY = "Memory";

	public MemoryFragmentItem( Properties properties )
	{
		super( properties );
	}

	@Override
	public void m_6787_( CreativeModeTab pCategory, NonNullList<ItemStack> pItems )
	{
		// Adds one plain fragment first, then one per enabled memory sorted with
		// compareNamespaced, so the order does not depend on map iteration; disabled memories get
		// no entry.
		if( this.m_41389_( pCategory ) )
		{
			// Sort memories
			List<ResourceLocation> memoryIds = new ArrayList<>();
			for( Map.Entry<ResourceLocation, Memory> entry : ZalvaBex.MEMORY_MAP.entrySet() )
				if( entry.getValue().isEnabled() )
					memoryIds.add( entry.getKey() );

			memoryIds.sort( ResourceLocation::compareNamespaced );

			pItems.add( this.m_7968_() );

			for( ResourceLocation id : memoryIds )
				pItems.add( MemoryFragmentItem.createMemoryFragment( id ) );
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_( Level level, Player player, InteractionHand hand )
	{
		ItemStack itemstack = player.m_21120_( hand );
		if( player instanceof ServerPlayer serverPlayer )
		{
			Optional<ResourceLocation> oId = MemoryFragmentItem.getMemoryId( itemstack );
			// Nothing opens if the player lacks the capability; a stack with no id, or with an id
			// not yet unlocked, opens the input menu.
			serverPlayer.getCapability( ZalvaBex.MEMORY_CAPABILITY ).ifPresent( capability -> {
				if( oId.isPresent() && capability.getUnlocked().contains( oId.get() ) )
				{
					// Open display GUI
					AAUNetwork.CHANNEL.send( PacketDistributor.PLAYER.with( () -> serverPlayer ),
							new ClientBoundOpenMemoryGuiPacket( oId.get() ) );
				}
				else
				{
					// Open input GUI
					AAURegistry.MenuReg.openMemoryInputMenu( serverPlayer );
				}
			} );
		}

		return InteractionResultHolder.m_19096_( itemstack );
	}

	@Override
	public String m_5671_( ItemStack stack )
	{
		return super.m_5671_( stack );
	}

	@Override
	public boolean m_5812_( ItemStack stack )
	{
		return true;
	}

	@Override
	public void m_7373_( ItemStack itemStack, @Nullable Level level, List<Component> list, TooltipFlag flag)
	{
		// Get memory
		ResourceLocation memoryId = MemoryFragmentItem.getMemoryId( itemStack ).orElse( Memory.EMPTY_ID );
		// A stack with no id is looked up as Memory.EMPTY_ID; any id absent from MEMORY_MAP gets
		// the translated empty name instead of a title.
		Optional<Memory> oMemory = Optional.ofNullable( ZalvaBex.MEMORY_MAP.get( memoryId ) );

		// Print memory title
		Component memoryName = (oMemory.isPresent() ? oMemory.get().getTitle( memoryId ) : new TranslatableComponent( "memory.zalvabex.empty" )).m_6881_().m_130940_( ChatFormatting.ITALIC );

		// The raw id line is added only when flag.m_7050_() holds and the memory is registered.
		if( flag.m_7050_() && oMemory.isPresent() )
			list.add( new TextComponent( memoryId.toString() ).m_130940_( ChatFormatting.BLUE ) );

		list.add( new TranslatableComponent( "item.zalvabex.memory_fragment.tooltip", memoryName ).m_130940_( ChatFormatting.GRAY ) );
	}

	// ============================================================================================
	//		Static Methods
	// ============================================================================================

	public static ItemStack createMemoryFragment( ResourceLocation id )
	{
		ItemStack itemStack = new ItemStack( AAURegistry.ItemReg.MEMORY_FRAGMENT.get() );
		MemoryFragmentItem.writeMemoryFragment( itemStack, id );
		return itemStack;
	}

	public static void writeMemoryFragment( ItemStack itemStack, ResourceLocation id )
	{
		// Writes into the stack's tag and replaces any earlier id under KEY_MEMORY, so repeated
		// writes on one stack, as MemoryButton does, keep only the latest.
		itemStack.m_41784_().m_128359_( KEY_MEMORY, id.toString() );
	}

	public static Optional<ResourceLocation> getMemoryId( ItemStack item )
	{
		// Returns empty for an empty stack, a stack with no tag, or an entry that is missing or
		// not a string; a string that ResourceLocation rejects makes the constructor throw.
		if( !item.m_41619_() && item.m_41782_() && item.m_41783_().m_128425_( KEY_MEMORY, 8 ) ) // is String
		{
			return Optional.of( new ResourceLocation( item.m_41783_().m_128461_( KEY_MEMORY ) ) );
		}
		return Optional.empty();
	}
}
