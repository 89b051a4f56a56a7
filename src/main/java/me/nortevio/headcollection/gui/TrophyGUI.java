/*
 * Builds a chest inventory from the "gui" config section: optional filler panes, numbered
 * decorative items that may carry an EXIT, BACK_PAGE or NEXT_PAGE function, and the target's
 * trophies laid out between the starting and ending trophy slots. Each trophy is a head or
 * configured item whose stack size is the kill count stored at "players.<target>.<victim>". Page
 * buttons register lambdas with GUIListener that call changePage, which refills only the trophy
 * slots of this same inventory from the trophies list loaded during construction.
 */
package me.nortevio.headcollection.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.nortevio.headcollection.HeadCollection;
import me.nortevio.headcollection.listeners.GUIListener;
import me.nortevio.headcollection.storage.Config;
import me.nortevio.headcollection.storage.Data;
import me.nortevio.headcollection.util.Function;
import me.nortevio.headcollection.util.HeadData;
import me.nortevio.headcollection.util.PlayerHead;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds and opens one trophy inventory showing the target's trophies to viewer p. Page buttons
 * register their behaviour in GUIListener under viewer p.
 */
public class TrophyGUI {

    /**
     * Fetched from HeadData for the target inside the item loop; changePage reuses this list
     * rather than fetching it again.
     */
    private List<String> trophies;
    private final Inventory inv;
    private final String target;
    /**
     * Changed by the page button lambdas after construction, so it carries the current page
     * between clicks.
     */
    private int page;

    private final FileConfiguration config = Data.getConfig(Config.config);
    private final FileConfiguration database = Data.getConfig(Config.database);

    public TrophyGUI (Player p, String target,int Page)
    {
        this.target = target;
        this.page = Page;
        String title = HeadCollection.colorize(config.getString("gui.name"));
        // "gui.size" counts rows and is multiplied by 9 for the slot count, so 6 gives 54 slots.
        int size = config.getInt("gui.size");



        //INVENTORY CREATION
        inv = Bukkit.getServer().createInventory(p,(size)*9,title);


        //GUI FILLER
        if (config.getBoolean("gui.gui-filler.enabled"))
        {
            // Material.valueOf needs the exact enum constant name and throws
            // IllegalArgumentException for an unknown one.
            Material material = Material.valueOf(config.getString("gui.gui-filler.item"));
            String name = config.getString("gui.gui-filler.name");

            ItemStack pane = new ItemStack(material);
            ItemMeta meta = pane.getItemMeta();

            assert meta != null;
            meta.setDisplayName(HeadCollection.colorize(name));
            pane.setItemMeta(meta);
            // The same ItemStack is placed in every filler slot.
            for (int slot : config.getIntegerList("gui.gui-filler.slots"))
            {
                this.inv.setItem(slot,pane);
            }
        }

        //ADDING ITEMS TO GUI
        for (int i = 1; i <=config.getConfigurationSection("gui.items").getKeys(false).size(); i++)
        {
            ItemStack item;

            // A "head" entry takes precedence over "item"; the head is built for that player name.
            if (config.getString("gui.items." + i + ".head") != null)
            {
                OfflinePlayer ItemHead = Bukkit.getOfflinePlayer(Objects.requireNonNull(config.getString("gui.items." + i + ".head")));
                item = PlayerHead.getHead(ItemHead,1);
            }
            else
            {
                Material material = Material.valueOf(config.getString("gui.items." + i + ".item"));
                item = new ItemStack(material);
            }
            ItemMeta meta = item.getItemMeta();
            int slot = config.getInt("gui.items." + i + ".slot");
            trophies = HeadData.getPlayersTrophies(target);

            if (config.isSet ("gui.items." + i + ".name")) {
                // %player% becomes the name Bukkit resolves for the target and %amount% the size
                // of the target's trophy list, e.g. 3 entries give "3"; colour codes are
                // translated after substitution.
                String name = config.getString("gui.items." + i + ".name").replaceAll("%player%",Objects.requireNonNull(Bukkit.getOfflinePlayer(target).getName())).replaceAll("%amount%", String.valueOf(trophies.size()));


                meta.setDisplayName(HeadCollection.colorize(name));
            }
            if (config.isSet("gui.items." + i + ".lore")) {
                List<String> lores = new ArrayList<>();
                for (String lore: config.getStringList("gui.items." + i + ".lore"))
                {
                    // Each lore line is colorized before the placeholders are substituted, so
                    // colour codes inside the substituted text are not translated.
                    lores.add(HeadCollection.colorize(lore).replaceAll("%player%",Objects.requireNonNull(Bukkit.getOfflinePlayer(target).getName())).replaceAll("%amount%", String.valueOf(trophies.size())));
                }
                meta.setLore(lores);
            }
            item.setItemMeta(meta);
            this.inv.setItem(slot,item);

            if (config.isSet("gui.items." + i + ".function"))
            {
                String functionName = config.getString("gui.items." + i + ".function");

                // The function name is upper-cased first, so "next_page" in the config matches
                // NEXT_PAGE.
                Function function = Function.valueOf(functionName.toUpperCase());

                switch (function)
                {
                    case EXIT:
                        // Actions are keyed by viewer and slot, so this replaces only p's earlier
                        // action at this slot.
                        GUIListener.addAction(p, slot, HumanEntity::closeInventory);
                        break;
                    case BACK_PAGE:
                        // On page 3 the field drops to 2 and changePage gets 1; on page 1
                        // changePage gets 0 and the field stays 1, so changePage takes a
                        // zero-based index while the field counts from 1.
                        GUIListener.addAction(p, slot,clicked-> changePage(page > 1 ? --page - 1 : 0));
                        break;

                    case NEXT_PAGE:
                        // changePage receives the value before the increment: from page 1 it shows
                        // zero-based page 1, the second page, and the field becomes 2.
                        GUIListener.addAction(p, slot,clicked-> changePage(page++));
                        break;
                }
            }
        }

        int startSlot = config.getInt("gui.trophy-items.starting-slot");
        int endSlot = config.getInt("gui.trophy-items.ending-slot");

        // The ending slot is exclusive, so a start of 10 and an end of 17 fills slots 10 through
        // 16.
        for (int i = startSlot; i < endSlot; i++ )
        {
            // With Page 1 the index is simply i - startSlot, so trophies fill the slots in list
            // order and the loop stops once the list runs out.
            if (trophies.size() == ((i -startSlot)*Page)) break;
            String deathPlayerName = trophies.get((i -startSlot)*Page);
            OfflinePlayer deathPlayer = Bukkit.getOfflinePlayer(deathPlayerName);
            // The stored kill count becomes the stack size of the trophy item.
            int targetDeathAmount = database.getInt("players." + target + "." + deathPlayerName);
            ItemStack trophy;

            if (config.isSet("gui.trophy-items.head"))
            {
                trophy = PlayerHead.getHead(deathPlayer,targetDeathAmount);
            }
            else
            {
                Material material = Material.valueOf(config.getString("gui.trophy-items.item"));

                trophy = new ItemStack(material,targetDeathAmount);
            }
            ItemMeta meta = trophy.getItemMeta();

            if (config.isSet("gui.trophy-items.name"))
            {
                String name = config.getString("gui.trophy-items.name");
                name = name.replaceAll("%player%",deathPlayerName);
                meta.setDisplayName(HeadCollection.colorize(name));
            }

            trophy.setItemMeta(meta);

            this.inv.setItem(i,trophy);
        }

        // The inventory is opened only after every slot and button action is set, so the first
        // view is complete.
        p.openInventory(inv);

    }

    /**
     * Takes a zero-based page index; pagesBeforeThis is the number of trophies on earlier pages,
     * so with slots 10 to 17 there are 7 per page and page 2 puts trophies.get(14) in slot 10.
     */
    private void changePage(int page)
    {
        int startSlot = config.getInt("gui.trophy-items.starting-slot");
        int endSlot = config.getInt("gui.trophy-items.ending-slot");
        int maxTrophyPerPage = endSlot - startSlot;

        int pagesBeforeThis = page * maxTrophyPerPage;

        for (int i = startSlot; i <endSlot;i++)
        {
            int slotValue = i-startSlot;

            // Slots past the end of the list are set to AIR so that trophies from the previously
            // shown page do not stay behind.
            if (trophies.size() <= pagesBeforeThis + slotValue)
            {
                inv.setItem(i,new ItemStack(Material.AIR));
            }
            else
            {
                String deathPlayerName = trophies.get(pagesBeforeThis+slotValue);

                OfflinePlayer deathPlayer = Bukkit.getOfflinePlayer(deathPlayerName);

                int targetDeathAmount = database.getInt("players." + target + "." + deathPlayerName);



                ItemStack trophy;

                if (config.getString("gui.trophy-items.head") != null)
                {
                    trophy = PlayerHead.getHead(deathPlayer,targetDeathAmount);
                }
                else
                {
                    Material material = Material.valueOf(config.getString("gui.trophy-items.item"));

                    trophy = new ItemStack(material,targetDeathAmount);
                }
                ItemMeta meta = trophy.getItemMeta();

                if (config.isSet("gui.trophy-items.name"))
                {
                    // Here colour codes are translated before %player% is substituted, so codes in
                    // the victim's name are left as typed.
                    String name = HeadCollection.colorize(config.getString("gui.trophy-items.name"));
                    name = name.replaceAll("%player%",deathPlayerName);
                    meta.setDisplayName(name);
                }

                trophy.setItemMeta(meta);

                this.inv.setItem(i,trophy);
            }
        }
    }
}
