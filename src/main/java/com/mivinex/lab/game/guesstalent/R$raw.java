package com.mivinex.lab.game.guesstalent;

/**
 * Raw resource ids for audio and other raw files.
 */
public final class R$raw {
    public static final int bg_menu = 2130968576;
    public static final int btn_click = 2130968577;
    /**
     * Names run gTTTNNN, with five groups of twenty entries each, 001 to 020. The ids are
     * consecutive, so g001001 through g005020 span 100 ids, ending at 2130968677.
     */
    public static final int g001001 = 2130968578;
    public static final int g001002 = 2130968579;
    public static final int g001003 = 2130968580;
    public static final int g001004 = 2130968581;
    public static final int g001005 = 2130968582;
    public static final int g001006 = 2130968583;
    public static final int g001007 = 2130968584;
    public static final int g001008 = 2130968585;
    public static final int g001009 = 2130968586;
    public static final int g001010 = 2130968587;
    public static final int g001011 = 2130968588;
    public static final int g001012 = 2130968589;
    public static final int g001013 = 2130968590;
    public static final int g001014 = 2130968591;
    public static final int g001015 = 2130968592;
    public static final int g001016 = 2130968593;
    public static final int g001017 = 2130968594;
    public static final int g001018 = 2130968595;
    public static final int g001019 = 2130968596;
    public static final int g001020 = 2130968597;
    public static final int g002001 = 2130968598;
    public static final int g002002 = 2130968599;
    public static final int g002003 = 2130968600;
    public static final int g002004 = 2130968601;
    public static final int g002005 = 2130968602;
    public static final int g002006 = 2130968603;
    public static final int g002007 = 2130968604;
    public static final int g002008 = 2130968605;
    public static final int g002009 = 2130968606;
    public static final int g002010 = 2130968607;
    public static final int g002011 = 2130968608;
    public static final int g002012 = 2130968609;
    public static final int g002013 = 2130968610;
    public static final int g002014 = 2130968611;
    public static final int g002015 = 2130968612;
    public static final int g002016 = 2130968613;
    public static final int g002017 = 2130968614;
    public static final int g002018 = 2130968615;
    public static final int g002019 = 2130968616;
    public static final int g002020 = 2130968617;
    public static final int g003001 = 2130968618;
    public static final int g003002 = 2130968619;
    public static final int g003003 = 2130968620;
    public static final int g003004 = 2130968621;
    public static final int g003005 = 2130968622;
    public static final int g003006 = 2130968623;
    public static final int g003007 = 2130968624;
    public static final int g003008 = 2130968625;
    public static final int g003009 = 2130968626;
    public static final int g003010 = 2130968627;
    public static final int g003011 = 2130968628;
    public static final int g003012 = 2130968629;
    public static final int g003013 = 2130968630;
    public static final int g003014 = 2130968631;
    public static final int g003015 = 2130968632;
    public static final int g003016 = 2130968633;
    public static final int g003017 = 2130968634;
    public static final int g003018 = 2130968635;
    public static final int g003019 = 2130968636;
    public static final int g003020 = 2130968637;
    public static final int g004001 = 2130968638;
    public static final int g004002 = 2130968639;
    public static final int g004003 = 2130968640;
    public static final int g004004 = 2130968641;
    public static final int g004005 = 2130968642;
    public static final int g004006 = 2130968643;
    public static final int g004007 = 2130968644;
    public static final int g004008 = 2130968645;
    public static final int g004009 = 2130968646;
    public static final int g004010 = 2130968647;
    public static final int g004011 = 2130968648;
    public static final int g004012 = 2130968649;
    public static final int g004013 = 2130968650;
    public static final int g004014 = 2130968651;
    public static final int g004015 = 2130968652;
    public static final int g004016 = 2130968653;
    public static final int g004017 = 2130968654;
    public static final int g004018 = 2130968655;
    public static final int g004019 = 2130968656;
    public static final int g004020 = 2130968657;
    public static final int g005001 = 2130968658;
    public static final int g005002 = 2130968659;
    public static final int g005003 = 2130968660;
    public static final int g005004 = 2130968661;
    public static final int g005005 = 2130968662;
    public static final int g005006 = 2130968663;
    public static final int g005007 = 2130968664;
    public static final int g005008 = 2130968665;
    public static final int g005009 = 2130968666;
    public static final int g005010 = 2130968667;
    public static final int g005011 = 2130968668;
    public static final int g005012 = 2130968669;
    public static final int g005013 = 2130968670;
    public static final int g005014 = 2130968671;
    public static final int g005015 = 2130968672;
    public static final int g005016 = 2130968673;
    public static final int g005017 = 2130968674;
    public static final int g005018 = 2130968675;
    public static final int g005019 = 2130968676;
    public static final int g005020 = 2130968677;
    /**
     * These four sit after the numbered set, so adding an entry to a group shifts their ids too.
     */
    public static final int level_over = 2130968678;
    public static final int level_pass = 2130968679;
    public static final int lock_fly = 2130968680;
    public static final int lock_open = 2130968681;
}
