{"itens":[
{"dia_semana":"Segunda-feira","data":"14/12/2026","cafe":"Pão, café e frutas","almoco":"Arroz, feijão e frango"},
{"dia_semana":"Terça-feira","data":"15/12/2026","cafe":"Tapioca e suco","almoco":"Peixe assado e salada"},
{"dia_semana":"Quarta-feira","data":"16/12/2026","cafe":"Cuscuz e café","almoco":"Carne, arroz e legumes"}
]}
